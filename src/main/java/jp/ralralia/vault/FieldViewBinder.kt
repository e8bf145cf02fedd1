/*
 * Builds and checks one input row of a connection-parameter form from a CredentialSchema.
 * Construction sets the text input's type, masking and hint. It also chooses which widget to show:
 * a remotely loaded image with the text input, a puzzle image, or the text input alone.
 * observeErrors turns each text change into an error message, or an empty string when valid, which
 * the caller can pass to showError. addToJson writes the entered text, or the puzzle tap
 * positions, under schema.name.
 */
package jp.ralralia.vault

import android.content.Context
import android.graphics.Typeface
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.google.gson.JsonObject
import app.binding4.PuzzleInputBinding
import jp.ralralia.vault.CredentialSchema.FieldType
import jp.ralralia.vault.CredentialSchema.ValidationType
import app.resources3.DrawableResourceIds
import app.resources3.StringResourceIds
import androidx.appcompat.content.res.AppCompatResources
import coil3.SingletonImageLoader
import coil3.asImage
import coil3.request.ImageRequest
import coil3.request.placeholder
import coil3.request.target
import com.jakewharton.rxbinding4.widget.textChangeEvents
import io.reactivex.rxjava3.core.Observable
import app.util.ext.CurrencyFormats
import java.util.Locale

/**
 * 接続パラメータ入力フォームのビュー
 */
class FieldViewBinder(private val binding: PuzzleInputBinding, private val schema: CredentialSchema, private val context: Context) {
    init {
        with(binding) {
            hintText.text = schema.message

            // 入力フィールドの設定
            with(schema) {
                when (fieldType) {
                    FieldType.PASSWORD -> {
                        if (validations.contains(ValidationType.NUMERIC)) {
                            // Password fields accept digits only when NUMERIC is among the
                            // validations, and any text otherwise.
                            input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                        } else {
                            input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        }
                        input.transformationMethod = PasswordTransformationMethod.getInstance()
                        // A password input type makes TextView switch to a monospace typeface, so
                        // the default typeface is restored after masking is set.
                        input.typeface = Typeface.DEFAULT
                    }
                    FieldType.EMAIL -> {
                        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }
                    else -> {
                        if (validations.contains(ValidationType.NUMERIC)) {
                            input.inputType = InputType.TYPE_CLASS_NUMBER
                        } else {
                            input.inputType = InputType.TYPE_CLASS_TEXT
                        }
                    }
                }
                // With no example, the layout's own hint stays.
                example?.let {
                    input.hint = it
                }
            }

            // 項目に応じた画像の設定
            when (schema.fieldType) {
                FieldType.IMAGE -> {
                    this.captcha.let {
                        val url = schema.url
                        // The image at schema.url is loaded asynchronously into captcha through
                        // Coil's shared loader. The placeholder shows meanwhile, or none if the
                        // drawable cannot be resolved.
                        val loader = SingletonImageLoader.get(it.context)
                        val builder = ImageRequest.Builder(it.context).data(url).target(it)
                        val drawable = AppCompatResources.getDrawable(context, DrawableResourceIds.captchaPlaceholder)
                        builder.placeholder(if (drawable != null) drawable.asImage() else null)
                        loader.enqueue(builder.build())
                    }

                    binding.captcha.visibility = View.VISIBLE
                    binding.input.visibility = View.VISIBLE
                }
                FieldType.PUZZLE -> {
                    // PUZZLE shows only the puzzle view; the text input's visibility is left as
                    // the layout sets it.
                    binding.captchaImage.setCredentialSchema(schema)
                    binding.captchaImage.visibility = View.VISIBLE
                }
                else -> {
                    binding.input.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 入力項目の検証結果の監視
     */
    fun observeErrors(): Observable<String> {
        // The skip count is fixed when this method runs, not at subscription. If the input is
        // empty then, the first emission is dropped, which textChangeEvents produces for the
        // current text on subscribe, so an untouched required field shows no error at first.
        val context = binding.root.context
        val input = binding.input
        // Checks run in order and the first match wins. Empty text is an error only when the field
        // is required. With min 4 and max 4, three characters give errorFixedLength. With bounds 2
        // and 8, ten characters give errorLengthRange. errorMinLength is reached only when max is
        // not positive, and errorMaxLength only when min is not positive.
        return input.textChangeEvents().map {
            val str = it.text.toString()
            val length = str.length
            return@map when {
                schema.isRequired && length == 0 ->                     // 必須入力
                    context.getString(StringResourceIds.errorRequired)
                length > 0 -> {
                    val min = schema.minLength
                    val max = schema.maxLength
                    when {
                        min > 0 && min == max && length != min ->       // 文字数不正（固定長）
                            context.getString(StringResourceIds.errorFixedLength, min)
                        min > 0 && max > 0 && (min > length || length > max) ->
                                                                        // 文字数不正（最小長と最大長）
                            context.getString(StringResourceIds.errorLengthRange, min, max)
                        min > 0 && length < min ->                      // 最小長未満
                            context.getString(StringResourceIds.errorMinLength, min)
                        1 <= max && max < length ->                     // 最大長超過
                            context.getString(StringResourceIds.errorMaxLength, max)
                        else -> {
                            // 文字種の検証
                            schema.validations.forEach {
                                when (it) {
                                    ValidationType.NUMERIC ->                   // 半角数字のみ
                                        if (!CurrencyFormats.isNumeric(str)) return@map context.getString(StringResourceIds.errorNumeric)
                                    ValidationType.EMAIL ->                     // メールアドレス形式
                                        if (!CurrencyFormats.isEmail(str)) return@map context.getString(StringResourceIds.errorEmail)
                                    ValidationType.HANKAKU ->                   // 半角文字のみ
                                        if (!CurrencyFormats.isHankaku(str)) return@map context.getString(StringResourceIds.errorHankaku)
                                    ValidationType.ZENKAKU ->                   // 全角文字のみ
                                        if (!CurrencyFormats.isZenkaku(str)) return@map context.getString(StringResourceIds.errorZenkaku)
                                    ValidationType.HIRAGANA ->                  // ひらがなのみ
                                        if (!CurrencyFormats.isHiragana(str)) return@map context.getString(StringResourceIds.errorHiragana)
                                    ValidationType.KATAKANA ->                  // カタカナのみ
                                        if (!CurrencyFormats.isKatakana(str)) return@map context.getString(StringResourceIds.errorKatakana)
                                    ValidationType.PRESENT -> {}
                                }
                            }
                            ""
                        }
                    }
                }
                else ->
                    ""
            }
        }
                // 入力中の無効な状態の通知を抑制する。
                .skip(if (binding.input.length() == 0) 1L else 0L)
    }

    /**
     * 検証エラーの表示
     */
    fun showError(err: String) {
        with(binding) {
            // 検証エラーの表示
            titleText.text = err
            // An empty message hides the title text and clears the input's error; any other
            // message shows in both places.
            titleText.visibility = if (TextUtils.isEmpty(err)) View.GONE else View.VISIBLE
            input.error = if (TextUtils.isEmpty(err)) null else err
        }
    }

    /**
     * JSONへの項目値の追加
     */
    fun addToJson(jsonObject: JsonObject) {
        when (schema.fieldType) {
            FieldType.PUZZLE -> {
                val positions = binding.captchaImage.getKeyPositions()
                // With no positions, nothing is added for this field.
                if (positions != null) {
                    val values = positions.map {
                        val x = it.x
                        val y = it.y
                        // Locale.US keeps a dot as the decimal separator: point (12.5, 3.0)
                        // becomes "12.500000, 3.000000", and points are joined with "; ".
                        String.format(Locale.US, "%f, %f", x, y)
                    }
                    jsonObject.addProperty(schema.name, TextUtils.join("; ", values))
                }
            }
            else -> {
                val builder = binding.input.text as SpannableStringBuilder
                // The text is stored exactly as typed, with no trimming.
                jsonObject.addProperty(schema.name, builder.toString())
            }
        }
    }
}
