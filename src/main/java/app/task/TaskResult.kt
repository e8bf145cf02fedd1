/*
 * Records a task's outcome as one status from a fixed set, plus an optional message.
 */
package app.task

/**
 * JvmOverloads gives Java callers overloads that omit trailing arguments; the no-argument one
 * yields Finished with a null message.
 */
class TaskResult @JvmOverloads constructor(
    private val status: TaskStatus = TaskStatus.Finished,
    private var message: String? = null
) {

    enum class TaskStatus {
        /**
         * 正常完成
         */
        Finished,

        /**
         * 已取消
         */
        Canceled,

        /**
         * 错误
         */
        Error,

        /**
         * 网络错误
         */
        NetworkError,

        /**
         * 服务端错误
         */
        ServerError,

        /**
         * 内部错误
         */
        InternalError,

        /**
         * 没有网络
         */
        NoNetworkError
    }
}
