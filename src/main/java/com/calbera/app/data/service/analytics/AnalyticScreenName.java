/*
 * Maps each analytics screen constant to the readable label stored in its value field. Most labels
 * are French, and SEARCH_ADDRESS and CONNECT_WIFI_CONNECTION are in English. Each label is set
 * once through the implicitly private enum constructor and is public and final, so callers read it
 * directly without a getter.
 */
package com.calbera.app.data.service.analytics;

/**
 * Keys used to build screen names for analytics.
 */
public enum AnalyticScreenName {
    /**
     * No two constants share a label, so a label can be traced back to exactly one constant.
     */
    LOGIN("Connexion"),
    SIGNUP("Inscription"),
    TERMS("CGU"),
    PRIVACY("Confidentialité"),
    ASSISTANCE("Assistance"),
    /**
     * The Assistance sub-screens reuse the parent label, followed by " - " and a detail.
     */
    ASSISTANCE_DETAILS("Assistance - Informations du téléphone"),
    ASSISTANCE_CAMERA("Assistance - Caméra"),
    CREATE_OR_JOIN_POOL_FORM("Formulaire ajout piscine"),
    MY_INFORMATION("Mes informations"),
    MY_ACCOUNT("Mon compte"),
    MY_POOLS("Mes piscines"),
    JOIN_POOL("Rejoindre piscine"),
    CREATE_POOL("Créer piscine"),
    SEARCH_ADDRESS("Search address"),
    MY_EQUIPMENTS("Mes équipements"),
    MY_ACCESSORIES("Mes accessoires"),
    QRCODE("QRCode"),
    POOL_USERS("Utilisateurs piscine"),
    INVITATION_CODES("Codes invitation"),
    TRANSFER_OWNERSHIP("Transfert propriété"),
    USER_DETAILS("Détails utilisateur"),
    ADD_DEVICE("Ajouter appareil"),
    PIN_CODE("Code pin"),
    CONNECT_WIFI_CONNECTION("Wifi connect"),
    CONNECT_LOCATION_HELPER("Connect aide positionnement"),

    WIDGETS("Widgets"),
    ALERTS("Alertes"),
    WEATHER("Météo"),

    INFORMATION_MENU("Informations"),
    LEGALS("Mentions légales"),
    SUPPORT("Support application"),
    USAGE_MANUAL("Notices"),
    REPORTS("Rapports"),
    UPDATES("Mise à jour"),
    HISTORY("Historique"),

    COVER_SETTINGS("Réglages couverture"),
    ELECTROLYZER_SETTINGS("Réglages électrolyseur"),
    REDOX_SETTINGS("Réglages redox"),
    REDOX_CALIBRATION_METHOD("Calibration redox méthode"),
    REDOX_CALIBRATION_MANUAL("Calibration redox manuelle"),
    REDOX_CALIBRATION_ONE_MEASURE("Calibration redox 1 mesure"),
    PH_SETTINGS("Réglages pH"),
    PH_CALIBRATION_METHOD("Calibration pH méthode"),
    PH_CALIBRATION_MANUAL("Calibration pH manuelle"),
    PH_CALIBRATION_ONE_MEASURE("Calibration pH 1 mesure"),
    PH_CALIBRATION_TWO_MEASURES("Calibration pH 2 mesures"),
    TEMPERATURE_CALIBRATION_MANUAL("Calibration température manuelle");


    /**
     * Several labels contain accented characters, so the source must be compiled with an encoding
     * that keeps them, such as UTF-8, for value to hold the intended text.
     */
    public final String value;

    AnalyticScreenName(final String value) {
        this.value = value;
    }

}
