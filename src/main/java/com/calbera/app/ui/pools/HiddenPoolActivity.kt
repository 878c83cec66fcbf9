/*
 * Lets the user choose which pools to hide and saves that choice before closing. The activity
 * injects its presenter, attaches itself, then asks for the pools. The presenter calls showPools
 * after loading and after each toggle, and calls hiddenSaved once saving succeeds. The view is
 * detached in onDestroy so later callbacks find no view.
 */
package com.calbera.app.ui.pools

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.playmoweb.android.utils.ListUtils
import com.calbera.app.R
import com.calbera.app.data.model.calbera.pools.Pool
import com.calbera.app.ui.base.CalberaBaseActivity
import com.calbera.app.ui.pools.adapter.PoolListItem
import com.calbera.app.ui.utils.CalberaAnimatedBackground
import eu.davidea.flexibleadapter.FlexibleAdapter
import javax.inject.Inject

/**
 * Hidden pool activity.
 */
class HiddenPoolActivity : CalberaBaseActivity(), HiddenPoolView {

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, HiddenPoolActivity::class.java)
        }
    }

    @Inject
    lateinit var presenter: HiddenPoolPresenter

    private val poolsAdapter = FlexibleAdapter(ArrayList<PoolListItem>())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hidden_pools)

        animatedBackground = CalberaAnimatedBackground(this)

        addContentView(animatedBackground, animatedBackground.layoutParams)

        // Injection must come before attachView and loadPools below, because presenter is
        // lateinit.
        activityComponent.inject(this)

        // Title
        findViewById<TextView>(R.id.toolbarTitle).setText(R.string.my_pools_hidden_title)
        findViewById<RecyclerView>(R.id.poolRecyclerView).adapter = poolsAdapter
        findViewById<View>(R.id.closeButton).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        findViewById<View>(R.id.saveButton).setOnClickListener { presenter.saveHidden() }
        presenter.attachView(this)
        presenter.loadPools()
        // The loader stays up until the first showPools; a failed load is only logged, so the
        // loader is then never hidden.
        showProgress(true)
    }

    private fun showProgress(show: Boolean) {
        findViewById<View>(R.id.loader).visibility = if (show) View.VISIBLE else View.GONE
        findViewById<View>(R.id.description).visibility = if (!show) View.VISIBLE else View.GONE
        findViewById<View>(R.id.poolsContainer).visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun showPools(pools: List<Pool>) {
        showProgress(false)
        // The whole list is rebuilt on each call, with !isHidden as each item's flag and a
        // callback that forwards the tapped pool to toggleHiddenPool.
        poolsAdapter.updateDataSet(ListUtils.map(pools) { p: Pool ->
            PoolListItem(p, !p.isHidden, true, { presenter.toggleHiddenPool(it!!) }, null)
        })
    }

    override fun hiddenSaved() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
