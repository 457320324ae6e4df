package gd

/**
 * Registered in a context under the key nc.e_2.l0.
 */
public abstract class e0_2 :
    nc.a_2(nc.e_2.l0),
    nc.e_2 {

    // Wraps the continuation so that it resumes through this dispatcher.
    final override fun <T> v(continuation: nc.d<T>): nc.d<T> {
        return ld.i_2(this, continuation)
    }

    // Releases a continuation previously wrapped by [v].
    final override fun f0(continuation: nc.d<*>) {
        (continuation as ld.i_2<*>).r()
    }

    // Whether dispatching is needed for the given context; always true unless overridden.
    public open fun D0(context: nc.g_2): Boolean = true

    // Checks [i] and wraps this dispatcher with it.
    public open fun E0(i: Int): e0_2 {
        ld.m_2.a(i)
        return ld.l_2(this, i)
    }

    // Runs [block] in the given context.
    public abstract fun p0(context: nc.g_2, block: Runnable)

    // Defaults to a plain [p0].
    public open fun y0(context: nc.g_2, runnable: Runnable) {
        p0(context, runnable)
    }

    /**
     * The text takes the form of the two l0_2 results joined by "@".
     */
    override fun toString(): String = l0_2.a(this) + "@" + l0_2.b(this)

    /**
     * A context element matches this key only when it is an e0_2. Otherwise the lookup yields
     * null.
     */
    public companion object a_2 : nc.b_2<nc.e_2, e0_2>(
        nc.e_2.l0,
        { it as? e0_2 }
    )
}
