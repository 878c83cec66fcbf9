/*
 * Keeps an in-memory copy of the user's pools, flips a pool's hidden flag when asked, and sends
 * the ids of the hidden pools to the pool service on save. Service calls run on the io scheduler
 * and deliver on the main thread, and each subscription is added to disposables.
 */
package com.calbera.app.ui.pools

import com.calbera.app.data.model.calbera.pools.Pool
import com.calbera.app.data.service.PoolService
import com.calbera.app.ui.base.CalberaBasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Hidden pool presenter.
 */
class HiddenPoolPresenter @Inject constructor(
        private val poolService: PoolService
) : CalberaBasePresenter<HiddenPoolView>() {

    /**
     * Empty until loadPools succeeds, so a toggle or save before that acts on no pools.
     */
    private var userPools: List<Pool> = listOf()

    fun loadPools() {
        disposables.add(
                poolService.userPools
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ pools ->
                            userPools = pools
                            mvpView?.showPools(pools)
                        }, { Timber.e(it, "Can't get pools") })
        )
    }

    fun toggleHiddenPool(pool: Pool) {
        // The flag is changed on the Pool objects themselves, so every pool with that id flips and
        // the same list is shown again.
        userPools.forEach { p -> if (p.id == pool.id) {p.isHidden = !p.isHidden } }
        mvpView!!.showPools(userPools)
    }

    fun saveHidden() {
        disposables.add(poolService.saveHidden(userPools.filter { it.isHidden }.map { it.id })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            Timber.d("Hidden saved")
                            mvpView.hiddenSaved() },
                                { Timber.e(it, "Can't save hidden") })
        )
    }
}
