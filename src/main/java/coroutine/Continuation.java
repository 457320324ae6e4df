package coroutine;

/**
 * 协程挂起后的继续, 通过 {@link #resumeWith(Object)} 恢复执行.
 *
 * @param <T> 表示此继续接受的完整值的类型
 */
public interface Continuation<T> {

    LogLevel2 getContext();

    /**
     * Takes the result as a plain Object, not as T.
     */
    void resumeWith(Object result);

}
