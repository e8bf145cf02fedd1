/*
 * Wraps one JSON object describing a credential input field and reads its settings. The
 * constructor parses the validation list and the key image widths once into lists, while every
 * other getter reads the JSON again on each call and falls back to a default when the key is
 * absent. Bad entries are logged through Timber and skipped rather than thrown, so construction
 * succeeds even on incomplete JSON.
 */
package jp.ralralia.vault;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.ralralia.core.legacy.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * アプリケーションが入力するべき認証情報のフォーマットに関するJSONを管理のためのモデルクラスです。
 */
public final class CredentialSchema  {

    /**
     * フィールド候補の形式を定義します。
     */
    public enum FieldType {
        TEXT,
        PASSWORD,
        USERNAME,
        EMAIL,
        IMAGE,
        PUZZLE
    }

    /**
     * バリデーションの種類です。JSONの値は大文字に変換してから照合します。
     */
    public enum ValidationType {
        PRESENT,
        HANKAKU,
        NUMERIC,
        EMAIL,
        ZENKAKU,
        HIRAGANA,
        KATAKANA
    }


    private final JSONObject json;

    private final ArrayList<ValidationType> validations = new ArrayList<>();
    private final List<Double> keyImageWidths = new ArrayList<>();


    /**
     * Both lists are filled only here and are fixed afterwards; an empty name is just logged, and
     * the object is still built.
     */
    public CredentialSchema(final JSONObject json) {
        this.json = json;
        if (TextUtils.isEmpty(getName())) {
            Timber.e(new IllegalArgumentException(), "Can't have MTCredentialSchema without name. JSON Object: %s", json);
        }
        final JSONArray validations = JsonUtils.getJsonArrayOrNull(json,"validation");
        if (validations != null) {
            for (int i = 0; i < validations.length(); i++) {
                final String validationString = validations.optString(i);
                if (validationString != null) {
                    // Locale.ENGLISH keeps the case mapping independent of the device locale, so
                    // "email" becomes EMAIL before valueOf.
                    final String uppercaseValidationString = validationString.toUpperCase(Locale.ENGLISH);
                    try {
                        ValidationType validationType = ValidationType.valueOf(uppercaseValidationString);
                        this.validations.add(validationType);
                    } catch (Exception e) {
                        Timber.e(e, "Cant get validation for %s. E: %s.\nValidations: %s", i, e.getMessage(), validations);
                    }
                }
            }
        }
        final JSONArray jsonArray = JsonUtils.getJsonArrayOrNull(json,"key_images_width");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Missing or non-numeric entries read as 0.0 and are dropped just like a literal
                // 0, so [40, "x", 60] yields [40.0, 60.0] and later indices shift.
                final double value = jsonArray.optDouble(i, 0.0);
                if (value == 0.0) {
                    Timber.wtf(new IllegalStateException(), "Failed parsing 'key_images_width' %s", json.toString());
                } else {
                    keyImageWidths.add(value);
                }
            }
        }
    }

    /**
     * A missing field_type gives TEXT, and an unknown value such as "slider" is logged and also
     * gives TEXT.
     */
    public FieldType getFieldType() {
        final String fieldType = JsonUtils.getStringOrDefault(json, "field_type", FieldType.TEXT.name()).toUpperCase(Locale.ENGLISH);
        try {
            return FieldType.valueOf(fieldType);
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Cant parse %s to FieldType enum.", fieldType);
            return FieldType.TEXT;
        }
    }

    /**
     * Returns the internal list itself, so a caller's changes alter this schema.
     */
    public List<Double> getKeyImageWidths() {
        return keyImageWidths;
    }

    public int getMaxLength() {
        return JsonUtils.getIntOrDefault(json, "max_length",-1);
    }

    public String getMessage() {
        return JsonUtils.getStringOrDefault(json, "message", "");
    }

    public int getMinLength() {
        return JsonUtils.getIntOrDefault(json, "min_length", -1);
    }

    public String getName() {
        return JsonUtils.getStringOrDefault(json, "name", "");
    }

    public int getPuzzleImageWidth() {
        return JsonUtils.getIntOrDefault(json, "puzzle_image_width", 0);
    }

    public String getExample() {
        return JsonUtils.getStringOrNull(json, "example");
    }

    public List<ValidationType> getValidations() {
        return validations;
    }

    /**
     * True only when PRESENT was parsed from the validation array; unrecognised entries never
     * count.
     */
    public boolean isRequired() {
        return getValidations().contains(ValidationType.PRESENT);
    }

    public String getUrl() {
        return JsonUtils.getStringOrNull(json, "url");
    }
}
