/*
 * Holds a base currency string, an untyped data list and a decimals count.
 */
package jp.ralralia.chart

class CurrencyData(val baseCurrency: String, val data: List<*>, val decimals: Int)
