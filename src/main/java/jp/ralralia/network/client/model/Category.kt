/*
 * Gson model of one category, with each snake_case JSON key mapped to a field, and a nested enum
 * whose own adapter converts category_type to and from its lowercase string.
 */
package jp.ralralia.network.client.model

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.time.OffsetDateTime

data class Category(
    @field:SerializedName("id")
    val id: Long,
    @field:SerializedName("guest_id")
    val guestId: Long,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("icon_key")
    var iconKey: String,
    @field:SerializedName("entity_key")
    var entityKey: String?,
    @field:SerializedName("created_at")
    val createdAt: OffsetDateTime?,
    @field:SerializedName("updated_at")
    val updatedAt: OffsetDateTime?,
    @field:SerializedName("parent_id")
    val parentId: Long?,
    @field:SerializedName("category_type")
    val categoryType: CategoryTypeEnum?,
) {

    /**
     * Model defines an enum class which is used in [Category].
     *
     * Values: expense,income
     */
    @JsonAdapter(CategoryTypeEnum.Adapter::class)
    enum class CategoryTypeEnum(val value: String) {
        EXPENSE("expense"),
        INCOME("income");

        /**
         * Returns the wire string, so string templates and logs show "expense" rather than
         * EXPENSE.
         */
        override fun toString(): String {
            return value
        }

        class Adapter : TypeAdapter<CategoryTypeEnum>() {
            override fun write(jsonWriter: JsonWriter, enumeration: CategoryTypeEnum?) {
                // Writes the lowercase wire string; a null argument makes the !! throw
                // NullPointerException.
                jsonWriter.value(enumeration!!.value)
            }

            // Unknown values are read as null
            override fun read(jsonReader: JsonReader): CategoryTypeEnum? {
                val value = jsonReader.nextString()
                // The match is exact and case-sensitive: "income" gives INCOME, while "Income"
                // matches nothing and firstOrNull returns null.
                return values().firstOrNull { it.value == value }
            }
        }
    }}
