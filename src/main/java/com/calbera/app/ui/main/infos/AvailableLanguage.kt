/*
 * Lists the web page languages, each with a locale string and its uppercased enum name.
 */
package com.calbera.app.ui.main.infos

import java.util.Locale

/**
 * Specify available language for URLs.
 */
enum class AvailableLanguage(val urlLanguage: String) {
    de("de_DE"),
    fr("fr_FR"),
    en("en_GB"),
    es("es_ES"),
    it("it_IT"),
    nl("nl_NL");

    val uppercasedCode: String = name.uppercase(Locale.getDefault())
}
