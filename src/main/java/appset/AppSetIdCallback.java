package appset;

/**
 * Base of the callbacks the app set service answers through.
 */
public abstract class AppSetIdCallback extends AppSetIdCallbackStub {
}
