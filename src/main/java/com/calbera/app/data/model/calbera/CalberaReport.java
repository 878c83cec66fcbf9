/*
 * Gson model of one device report, built as a tree of public fields: the top level holds creation
 * value, client, pool, comment, BLE problem code and completeness flag, then one section per
 * device type (salt, pH, redox, temperature). Device sections reuse the shared ID, Log and Histo
 * classes, and only pH and redox add an Etalonnage block. Each nested object and list is created
 * with the report, so a new report can be filled field by field without null checks. Gson matches
 * JSON keys through the annotations and leaves a field at its initial value when its key is
 * absent.
 */
package com.calbera.app.data.model.calbera;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Hierarchy of {@link CalberaReport} model:
 * <ul>
 * <li>{@link CalberaReport}</li>
 *  <ul>
 *  <li>{@link Client}</li>
 *  <li>{@link Piscine}</li>
 *  <li>{@link Sel}</li>
 *   <ul>
 *   <li>{@link ID}</li>
 *   <li>{@link Log}</li>
 *   <li>{@link Histo}</li>
 *   <li>{@link Sel.SelInfo}</li>
 *   </ul>
 *  <li>{@link Ph}</li>
 *   <ul>
 *   <li>{@link ID}</li>
 *   <li>{@link Etalonnage}</li>
 *   <li>{@link Log}</li>
 *   <li>{@link Histo}</li>
 *   <li>{@link Ph.PhInfo}</li>
 *   </ul>
 *  <li>{@link Redox}</li>
 *   <ul>
 *   <li>{@link ID}</li>
 *   <li>{@link Etalonnage}</li>
 *   <li>{@link Log}</li>
 *   <li>{@link Histo}</li>
 *   <li>{@link Redox.RedoxInfo}</li>
 *   </ul>
 *  <li>{@link Temperature}</li>
 *   <ul>
 *   <li>{@link ID}</li>
 *   <li>{@link Histo}</li>
 *   <li>{@link Temperature.TemperatureInfo}</li>
 *   </ul>
 *  </ul>
 * </ul>
 *
 * For Calbera reference developer you need to interview json key with {@link SerializedName#value()}.
 * Field name corresponds only to local usage so it's free to override than it's specified.
 *
 */
public class CalberaReport
{
    /**
     * Stays 0 unless assigned or read; as a primitive it is always written by Gson, whereas null
     * String fields such as comment are skipped under Gson's default settings.
     */
    @SerializedName("date_creation")
    public       long              createdAt;
    /**
     * Final and created eagerly, so report.client.nom can be assigned on a new report; the same
     * holds for piscine and the four device sections below.
     */
    @SerializedName(value = "client")
    public final Client            client      = new Client();
    @SerializedName(value = "piscine")
    public final Piscine           piscine     = new Piscine();
    @SerializedName(value = "commentaire")
    public       String            comment;
    /**
     * Raw integer code read from "ble_problem"; 0 when the key is absent.
     */
    @SerializedName(value = "ble_problem")
    public       int               bleProblem;
    /**
     * Java name differs from the key "rapport_complet"; reads false when absent.
     */
    @SerializedName(value = "rapport_complet")
    public       boolean           isComplete;
    @SerializedName(value = "sel")
    public final Sel               sel         = new Sel();
    @SerializedName(value = "ph")
    public final Ph                ph          = new Ph();
    @SerializedName(value = "redox")
    public final Redox             redox       = new Redox();
    @SerializedName(value = "temperature")
    public final Temperature       temperature = new Temperature();

    /**
     * All five values are kept as strings, including id and compte, so numeric JSON values reach
     * Java as their text.
     */
    public static class Client
    {
        @SerializedName(value = "id")
        public String id;
        @SerializedName(value = "nom")
        public String nom;
        @SerializedName(value = "prenom")
        public String prenom;
        @SerializedName(value = "adresse")
        public String adresse;
        @SerializedName(value = "compte")
        public String compte;
    }

    /**
     * Volume, daily duration and pump flow bounds are whole numbers held as long.
     */
    public static class Piscine
    {
        @SerializedName(value = "type_bassin")
        public          String typeBassin;
        @SerializedName(value = "volume")
        public          long   volume;
        @SerializedName(value = "pompe_type")
        public          String pompeType;
        @SerializedName(value = "filtration_type")
        public          String filtrationType;
        @SerializedName(value = "filtration_duree_journaliere")
        public          long   filtrationDureeJournaliere;
        @SerializedName(value = "pompe_debit_min")
        public          long   pompeDebitMin;
        @SerializedName(value = "pompe_debit_max")
        public          long   pompeDebitMax;
    }

    /**
     * Salt section: identity, event log, history samples and a status block.
     */
    public static class Sel
    {
        @SerializedName("id")
        public final ID            id    = new ID();
        /**
         * Not final and starts empty, so callers can either append entries or swap in a whole new
         * list; the histo list below works the same way.
         */
        @SerializedName("log")
        public       List<CalberaReport.Log> log   = new ArrayList<>();
        @SerializedName("histo")
        public       List<CalberaReport.Histo> histo = new ArrayList<>();
        @SerializedName("info")
        public final SelInfo       info  = new SelInfo();

        /**
         * Status of the salt device; primitives keep 0 or false when their key is missing from the
         * JSON.
         */
        public static class SelInfo
        {
            /**
             * Anomaly codes as boxed integers; an empty list is serialized as [] rather than
             * omitted.
             */
            @SerializedName(value = "anomalies")
            public List<Integer> anomalies            = new ArrayList<>();
            // System status
            @SerializedName(value = "etat_global")
            public int   etatGlobal;
            // Equipement and alarms information's
            @SerializedName(value = "tps_electrolyze_on")
            public int             tpsElectrolyzeOn;
            /**
             * Stored as int here, while the pH block keeps its equipment-on time as long.
             */
            @SerializedName(value = "tps_equip_on")
            public int             tpsEquipOn;
            @SerializedName(value = "tps_restant_24_24")
            public int             tpsRestant2424;
            /**
             * Same JSON key "tps_boost" as RedoxInfo.tempsBoost, but held as long here and int
             * there; the two classes never clash because each maps its own object.
             */
            @SerializedName(value = "tps_boost")
            public long            tpsBoost;
            @SerializedName(value = "tps_restant_boost")
            public int             tpsRestantBoost;
            @SerializedName(value = "tps_timer")
            public long            tpsTimer;
            @SerializedName(value = "presence_cap_volet")
            public long            presenceCapVolet;
            @SerializedName(value = "etat_cap_volet")
            public int             etatCapVolet;
            @SerializedName(value = "prod_consigne")
            public long            prodConsigne;
            @SerializedName(value = "prod_volet")
            public long            prodVolet;
            @SerializedName(value = "valeur_prod")
            public long             valeurProd;
            @SerializedName(value = "modele_electrode")
            public String          modeleElectrode;

            /**
             * Only fractional value in this block; the other measures are int or long.
             */
            @SerializedName(value = "imax")
            public double            imax;
            @SerializedName(value = "mode_fonctionnement")
            public String            modeFonctionnement;
            @SerializedName(value = "tps_restant_timer")
            public int             tpsRestantTimer;
            @SerializedName(value = "tps_inversion_polarite")
            public long            tpsInversionPolarite;
            /**
             * Java name ends in "Active" while RedoxInfo uses "Actif" for the same key; both read
             * "redox_pid_actif" from their own section.
             */
            @SerializedName(value = "redox_pid_actif")
            public boolean           redoxPIDActive;
            @SerializedName(value = "forcage_volet")
            public long            forcageVolet;
            /**
             * Java name does not follow the key "asservissement_redox"; go by the key when
             * matching JSON.
             */
            @SerializedName(value = "asservissement_redox")
            public boolean           redoxSlave;

            // Equipments Power supply information's
            @SerializedName(value = "presence_cap_debit")
            public long            presenceCapDebit;
            @SerializedName(value = "etat_cap_debit")
            public int             etatCapDebit;
            /**
             * Current, buck voltage and the two temperatures below are whole integers, with no
             * scaling applied in this class.
             */
            @SerializedName(value = "mesure_courant")
            public int             mesureCourant;
            @SerializedName(value = "mesure_tension_buck")
            public int             mesureTensionBuck;
            @SerializedName(value = "mesure_temp_mos")
            public int             mesureTempMos;
            @SerializedName(value = "mesure_temp_boitier")
            public int             mesureTempBoitier;
            /**
             * Reads "tps_24_24", distinct from tpsRestant2424 which reads "tps_restant_24_24".
             */
            @SerializedName(value = "tps_24_24")
            public long            tps24_24;
        }

    }

    /**
     * pH section: same shape as Sel plus an Etalonnage block.
     */
    public static class Ph
    {
        @SerializedName(value = "id")
        public final ID            id          = new ID();
        @SerializedName(value = "etalonnage")
        public final Etalonnage    etalonnage  = new Etalonnage();
        @SerializedName(value = "log")
        public       List<CalberaReport.Log> log         = new ArrayList<>();
        @SerializedName(value = "histo")
        public       List<CalberaReport.Histo> histo       = new ArrayList<>();
        @SerializedName(value = "info")
        public final PhInfo        info        = new PhInfo();

        public static class PhInfo
        {
            @SerializedName(value = "anomalies")
            public List<Integer> anomalies                 = new ArrayList<>();
            // Ph and system information's
            @SerializedName(value = "tps_pompe_on")
            public long    tpsPompeOn;
            @SerializedName(value = "tps_equipement_on")
            public long    tpsEquipementOn;
            /**
             * Held as an int, so any fractional JSON value fails to parse into it.
             */
            @SerializedName(value = "valeur_ph")
            public int     valeurPh;
            @SerializedName(value = "seuil_alerte_haut")
            public int     seuilAlerteHaut;
            @SerializedName(value = "seuil_alerte_bas")
            public int     seuilAlerteBas;
            @SerializedName(value = "volume_bidon")
            public long    volumeBidon;
            @SerializedName(value = "volume_bidon_restant")
            public long    volumeBidonRestant;
            @SerializedName(value = "concentration_liquide")
            public long    concentrationLiquide;
            @SerializedName(value = "consigne_ph")
            public long    consignePh;
            @SerializedName(value = "correction_ph_souhaite_jour")
            public long    correctionPhSouhaiteJour;
            /**
             * Key is "volume_bassin", a separate value from Piscine.volume under "volume".
             */
            @SerializedName(value = "volume_bassin")
            public int     poolVolume;
            @SerializedName(value = "type_ph")
            public int     typePh;
            /**
             * Same key as SelInfo.mesureTempMos, but a double here and an int there.
             */
            @SerializedName(value = "mesure_temp_mos")
            public double    mesureTempMos;
        }
    }

    /**
     * Redox section: identity, calibration, log, history and status, matching Ph in layout.
     */
    public static class Redox
    {
        @SerializedName(value = "id")
        public final ID            id            = new ID();
        @SerializedName(value = "etalonnage")
        public final Etalonnage      etalonnage  = new Etalonnage();
        @SerializedName(value = "log")
        public       List<CalberaReport.Log> log           = new ArrayList<>();
        @SerializedName(value = "histo")
        public       List<CalberaReport.Histo> histo         = new ArrayList<>();
        @SerializedName("info")
        public final RedoxInfo     info          = new RedoxInfo();

        public static class RedoxInfo
        {
            @SerializedName(value = "anomalies")
            public List<Integer> anomalies                 = new ArrayList<>();
            // Redox and system information's
            @SerializedName(value = "tps_boost")
            public int     tempsBoost;
            /**
             * Primitive boolean, so an absent key reads as false.
             */
            @SerializedName(value = "activation_boost")
            public boolean   activationBoost;
            @SerializedName(value = "valeur_redox")
            public int     valeurRedox;
            @SerializedName(value = "seuil_alerte_haut")
            public int     seuilAlerteHaut;
            @SerializedName(value = "seuil_alerte_bas")
            public int     seuilAlerteBas;
            /**
             * Both container volumes are int here, while PhInfo keeps them as long.
             */
            @SerializedName(value = "volume_bidon")
            public int     volumeBidon;
            @SerializedName(value = "volume_bidon_restant")
            public int     volumeBidonRestant;
            @SerializedName(value = "consigne_redox")
            public long    consigneRedox;
            @SerializedName(value = "redox_pid_actif")
            public boolean   redoxPIDActif;

            /**
             * Boxed Boolean read from "offset_boost": it stays null when the key is absent and is
             * then left out on write, unlike the primitive booleans that read false.
             */
            @SerializedName(value = "offset_boost")
            public Boolean isSlaveActive;
        }
    }

    /**
     * Temperature section carries only identity, history and one value; there is no log or
     * calibration block.
     */
    public static class Temperature
    {
        @SerializedName(value = "id")
        public final ID           id          = new ID();
        /**
         * Declared with the short name Histo, which is the same CalberaReport.Histo used by the
         * other sections.
         */
        @SerializedName(value = "histo")
        public       List<Histo>  histo       = new ArrayList<>();
        @SerializedName(value = "info")
        public final TemperatureInfo    info        = new TemperatureInfo();

        public static class TemperatureInfo
        {
            /**
             * Only field of the temperature status block.
             */
            @SerializedName(value = "valeur_temperature")
            public double valeurTemperature;
        }
    }

    /**
     * Identity block reused by all four device sections, each holding its own instance.
     */
    public static class ID
    {
        @SerializedName(value = "sn")
        public String sn;
        @SerializedName(value = "mac")
        public String mac;
        @SerializedName(value = "v_fw")
        public String vFw;
        /**
         * Whole number held as long; 0 when absent.
         */
        @SerializedName(value = "date_mise_en_service")
        public long   dateMiseEnService;
    }

    /**
     * Calibration data, used only by the pH and redox sections.
     */
    public static class Etalonnage
    {
        @SerializedName(value = "tps_derniere_cal")
        public long   lastCalibrationTime;
        /**
         * The coefficients a, b, a0 and b0 are all whole numbers held as long.
         */
        @SerializedName(value = "a")
        public long   a;
        @SerializedName(value = "b")
        public long   b;
        @SerializedName(value = "a0")
        public long   a0;
        @SerializedName(value = "b0")
        public long   b0;
        /**
         * Kept as text, not as a number or enum.
         */
        @SerializedName(value = "usure_sonde")
        public String usureSonde;
    }

    /**
     * One log entry; Gson maps it through the three annotated fields.
     */
    public static class Log
    {
        @SerializedName(value = "datetime")
        public long datetime;
        @SerializedName(value = "type")
        public int  type;
        @SerializedName(value = "value")
        public int value;

        /**
         * Only constructor, so building an entry in code needs all three values at once.
         */
        public Log(long datetime, int type, int value)
        {
            this.datetime = datetime;
            this.type = type;
            this.value = value;
        }
    }

    /**
     * One history sample: a time value and a reading.
     */
    public static class Histo
    {
        @SerializedName(value = "datetime")
        public long datetime;
        @SerializedName(value = "histo")
        public double histo;

        /**
         * Only constructor; a sample always gets both values together.
         */
        public Histo(long datetime, double histo)
        {
            this.datetime = datetime;
            this.histo = histo;
        }
    }
}
