package app.loader;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/** Looks up the optional native FLAC extractor's constructor by reflection. */
public interface ConstructorProvider {
    /**
     * Throws ClassNotFoundException when the extractor class is not present.
     */
    Constructor createFlacExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
