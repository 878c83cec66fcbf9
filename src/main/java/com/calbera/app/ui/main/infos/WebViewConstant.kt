/*
 * Builds localized web page URLs by filling each pattern's placeholders from the language matching
 * the device locale. localizedURLString reads currentAvailableLanguage on every access, so a
 * locale change takes effect without caching.
 */
package com.calbera.app.ui.main.infos

import java.util.Locale

/**
 * Define URLs for the webview
 */
enum class WebViewConstant(val urlStringPattern: String) {

    legalInformation("https://app.vendor.example/CGU/$[language]/mentions.html"),
    termsAndCondition("https://app.vendor.example/CGU/$[language]/utilisateur.html"),
    termsAndConditionProfessional("https://app.vendor.example/CGU/$[language]/installateur.html"),
    confidentiality("https://www2.vendor-site.example/confidentialite-ASPOOL-$[language_code_uppercased]"),
    instructions("https://app.vendor.example/notices-xp-$[language_code_uppercased].html"),
    supportForm("https://tally.so/r/FORM_ID");

    val localizedURLString: String
        get() {
            // For example, under default locale fr_FR, instructions becomes notices-xp-FR.html;
            // patterns with no placeholder, such as supportForm, come back unchanged.
            return currentAvailableLanguage.let {
                urlStringPattern
                    .replace("$[language]", it.urlLanguage)
                    .replace("$[language_code_uppercased]", it.uppercasedCode)
            }
        }

    companion object {
        // Language matching the default locale, 'en' otherwise
        val currentAvailableLanguage: AvailableLanguage
            get() = AvailableLanguage.values()
                .firstOrNull { it.urlLanguage == Locale.getDefault().toString() }
                ?: AvailableLanguage.en
    }

}
