/*
 * Parses a schema string with JsonItemList.parseJsonArray, binds each item to a freshly inflated
 * PuzzleInputBinding through FieldViewBinder, and checks the field's error stream, its error
 * display and addToJson. The context is given an AppCompat theme before any view is inflated.
 */
package jp.ralralia.vault

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.R as AppCompatR
import androidx.test.core.app.ApplicationProvider
import app.binding4.PuzzleInputBinding
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FieldViewBinderTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>().apply { setTheme(AppCompatR.style.Theme_AppCompat) }

    // The institution's schema parsed as the credential form parses it, one field view per item.
    private fun fields(schema: String) = JsonItemList.parseJsonArray(schema).map {
        val binding = PuzzleInputBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        FieldViewBinder(binding, it, context) to binding
    }

    private fun PuzzleInputBinding.type(text: String) = input.setText(text)

    @Test
    fun aRequiredFieldLeftEmptyIsRefusedAndAFilledFormGoesIntoTheJson() {
        // login_id is required through "present"; the password must be 4 to 8 characters long.
        val schema = """[{"name":"login_id","message":"ID","validation":["present"]},{"name":"password","field_type":"password","min_length":4,"max_length":8}]"""
        val (first, second) = fields(schema)
        val (id, idBinding) = first
        val (password, pwBinding) = second
        // Subscribing before typing makes values() hold one entry per edit.
        val idErrors = id.observeErrors().test()
        idBinding.type("me")
        idBinding.type("")
        // "me" gives an empty error, and clearing the field gives the required message.
        assertEquals(listOf("", "This field is required."), idErrors.values())
        id.showError(idErrors.values().last())
        assertEquals("This field is required.", idBinding.input.error)

        val pwErrors = password.observeErrors().test()
        pwBinding.type("abc")
        pwBinding.type("abcd")
        // abc has 3 characters, below the minimum; abcd has 4, inside the range.
        assertEquals(listOf("Enter 4 to 8 characters.", ""), pwErrors.values())

        // The login is typed again, since the last edit left it empty.
        idBinding.type("me")
        val json = JsonObject().also { id.addToJson(it); password.addToJson(it) }
        // Keys appear in the order addToJson was called.
        assertEquals("""{"login_id":"me","password":"abcd"}""", json.toString())
        // An empty message clears the shown error back to null.
        id.showError("")
        assertNull(idBinding.input.error)
    }

    @Test
    fun aSchemaThatIsNotAListGivesNoForm() {
        // A JSON object and an empty array both give null, so neither yields a form.
        assertNull(JsonItemList.parseJsonArray("""{"name":"login_id"}"""))
        assertNull(JsonItemList.parseJsonArray("[]"))
    }
}
