package com.calvorix.travel.fragment

/**
 * Runnable that enables change animations when run
 */
internal class RefreshRunnable2(private val owner: TabSelectedListener) : Runnable
{
    // Reaches through owner at run time, so that whole chain must be set by then.
    override fun run()
    {
        owner.holder.fragment.parentFragment.setChangeAnimations(true)
    }
}
