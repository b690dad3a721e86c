package appset;

import appsetid.AppSetIdInfo;
import tasks.TaskSource;

/**
 * Ties one binder callback to the task it completes.
 */
public final class AppSetTaskCallback extends AppSetIdCallback {

    public final TaskSource<AppSetIdInfo> taskSource;

    public AppSetTaskCallback(TaskSource<AppSetIdInfo> taskSource) {
        super();
        this.taskSource = taskSource;
    }
}
