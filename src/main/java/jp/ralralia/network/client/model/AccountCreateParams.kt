/*
 * Describes the request body for creating an account, which Gson writes using the snake_case keys
 * in the annotations. The account type goes through its own enum adapter, so its wire form is the
 * lowercase API string rather than the enum name.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

data class AccountCreateParams (

    /* 口座名 */
    @SerializedName("nickname")
    val nickname: String,

    /* ## 口座の種類   * `manual`: 手動口座 */
    @SerializedName("account_type")
    val accountType: AccountTypeEnum,

    /* 現在の残高 */
    @SerializedName("current_balance")
    val currentBalance: Double
) {


    /**
     * ## 口座の種類   * `manual`: 手動口座
     *
     * Values: MANUAL
     */

    @JsonAdapter(AccountTypeEnum.Adapter::class)
    enum class AccountTypeEnum(val value: String) {

        MANUAL("manual");


        /**
         * Returns the API value instead of the enum variable name.
         */
        override fun toString(): String = value

        class Adapter : com.google.gson.TypeAdapter<AccountTypeEnum>() {

            override fun read(jsonReader: JsonReader): AccountTypeEnum? {
                val value = jsonReader.nextString()
                // Matches on the API string rather than the constant name, so an unrecognized
                // value yields null instead of throwing.
                return values().firstOrNull { it.value == value }
            }

            override fun write(jsonWriter: JsonWriter, enumeration: AccountTypeEnum) {
                jsonWriter.value(enumeration.value)
            }
        }
    }
}
