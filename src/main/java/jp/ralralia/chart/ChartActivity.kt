/*
 * Hosts a full-screen ViewPager2 of chart pages with tabs and a back button. onCreate hides the
 * system bars and inflates the layout. It then attaches a ChartPagerAdapter with swiping turned
 * off and lets TabLayoutMediator title the tabs by position. On Android R and later it also shifts
 * the back button by the left inset. Each page change posts a status bar color from the adapter. A
 * switch to portrait ends the activity unless a boolean resource allows portrait.
 */
package jp.ralralia.chart

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.jobs.MoveViewJob
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import config.BoolResources
import databinding.ChartActivityBinding
import jp.ralralia.ralralia.R

class ChartActivity : BaseHiltActivity() {
    /**
     * Positions 0 and 1 get their own strings. Every other position falls back to chart_style_9.
     */
    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        with(tab) {
            setText(
                when (position) {
                    0 -> getString(R.string.chart_style_3)
                    1 -> getString(R.string.chart_style_8)
                    else -> getString(R.string.chart_style_9)
                }
            )
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Reads the system bar and cutout insets together and copies only the left one into the back
     * button's left margin. It returns the same insets it was given.
     */
    private fun applyBackButtonInsets(binding: ChartActivityBinding, view: View, insets: WindowInsets): WindowInsets {
        val typeMask = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        val systemInsets = insets.getInsets(typeMask)

        val backButton = binding.backButton
        val layoutParams = backButton.layoutParams as ViewGroup.MarginLayoutParams
        // 戻るボタンを左側のインセット分だけずらす
        layoutParams.leftMargin = systemInsets.left
        backButton.layoutParams = layoutParams
        return insets
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a change to portrait while the resource disallows portrait ends the activity. Every
        // other configuration change keeps it running.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && !resources.getBoolean(BoolResources.portraitSupported)) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior = 2
            hide(WindowInsetsCompat.Type.systemBars())
            isAppearanceLightStatusBars = false
        }

        setContentView(R.layout.activity_chart_layout)
        // Binds to the first child of the content frame, which is the root that setContentView
        // just inflated. This line must therefore run after setContentView.
        val binding = ChartActivityBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val pagerAdapter = ChartPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // With swiping turned off, pages change through tab selection rather than swipes.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Posts the color change to the main looper, so it runs after the current page
                    // change callback returns.
                    Handler(Looper.getMainLooper()).post {
                        window.statusBarColor = pagerAdapter.getTabColor(position)
                    }
                }
            }
        )

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setTabTitle(tab, position)
        }.attach()

        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }

        // 戻るボタンがシステムバーやカットアウトに隠れないようにインセットを反映する
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The listener is set only on Android R and later, because applyBackButtonInsets calls
            // the platform WindowInsets.getInsets with a type mask, which R added.
            binding.root.setOnApplyWindowInsetsListener { view, insets ->
                applyBackButtonInsets(binding, view, insets)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // MPAndroidChart の MoveViewJob をプールから取得する（戻り値は使わない）
        MoveViewJob.getInstance(null, 0f, 0f, null, null)
    }
}
