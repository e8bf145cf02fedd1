package app.di2;

import app.security.IssueHandler;
import E9.b_2;
import E9.e_2;
import jp.ralralia.network.client.ApiExceptionRxCallAdapter;

public abstract class ApiExceptionRxCallAdapterProvider implements b_2 {

    /**
     * The IssueHandler is the only input and is forwarded unchanged.
     */
    public static ApiExceptionRxCallAdapter provideApiExceptionRxCallAdapter(IssueHandler issueHandler) {
        return e_2.d(NetworkModule.instance.createApiExceptionRxCallAdapter(issueHandler));
    }
}
