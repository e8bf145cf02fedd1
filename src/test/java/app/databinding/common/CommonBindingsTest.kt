package app.databinding.common

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import jp.ralralia.ralralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonBindingsTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light,
        )
    )

    @Test
    fun sharedLayoutsBindTheirViews() {
        val appBar = inflater.inflate(R.layout.common_appbar_layout, null)
        assertEquals(R.id.toolbar, ToolbarBindingImpl(null, appBar).toolbar.id)
        val header = inflater.inflate(R.layout.row_section_header, null)
        val binding = ConstraintBindingImpl(null, header)
        assertEquals(R.id.title_text, binding.titleText.id)
        assertEquals(R.id.divider, binding.divider.id)
    }
}
