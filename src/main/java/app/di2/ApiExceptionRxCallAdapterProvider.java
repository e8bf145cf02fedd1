/*
 * Supplies an ApiExceptionRxCallAdapter that NetworkModule.INSTANCE builds from an IssueHandler,
 * for injection.
 */
package app.di2;

import app.security.IssueHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.ralralia.network.client.ApiExceptionRxCallAdapter;

public abstract class ApiExceptionRxCallAdapterProvider implements Factory {

    public static ApiExceptionRxCallAdapter provideApiExceptionRxCallAdapter(IssueHandler issueHandler) {
        // If createApiExceptionRxCallAdapter returns null, checkNotNullFromProvides throws a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createApiExceptionRxCallAdapter(issueHandler));
    }
}
