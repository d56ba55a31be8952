/*
 * Holds the game's shared static state: the speed, screen, row and flag settings, an eight-entry
 * high score table kept as parallel level, score and date arrays with matching preference keys,
 * and fixed lookup tables of named values, countries, Canadian provinces, U.S. states, telephone
 * area codes and Morse code. The tables store every cell as display text, numbers included with
 * their thousands separators, and some cells hold several comma-separated codes. California, New
 * York and Texas each have two rows in usAreaCodes, so a lookup by name can match more than one
 * row. setupSpeedControls binds the options dialog's speed label, value text and seek bar to
 * gameSpeed and controlsEnabled, so moving the bar rewrites gameSpeed while controls are enabled.
 * saveSettings then writes gameSpeed, the three sound flags from AppState and the eight high score
 * entries to SharedPreferences in a single editor batch.
 */
package app.settings;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import brabelio.digitblock.MyApp;
import brabelio.digitblock.R;
import androidx.appcompat.app.AlertDialog;
import game.AppState;
import game.GameOptions;

import java.util.Objects;

/**
 * Shared game settings, high score tables and the reference data tables used
 * by the game.
 */
public class GameState {

    /**
     * Starting speed value. The options dialog's seek bar is set to it and its value text shows
     * it, and saveSettings stores it under the key PLAYER_LEVEL. With the default of 2, the bar
     * shows progress 2 until the user moves it or another value is assigned.
     */
    public static int gameSpeed = 2;

    /**
     * Only cellRows has an explicit start value. currentScreen starts at 0 as the Java default.
     */
    public static int currentScreen, cellRows = 15;
    /**
     * controlsEnabled decides whether the speed label and seek bar are enabled at setup and
     * whether a progress change is copied into gameSpeed. Like paused, it starts false as the Java
     * default, so a dialog set up before anything sets it to true gets disabled speed controls.
     */
    public static boolean controlsEnabled, paused;

    /**
     * Preference keys of the eight high score entries.
     */
    public static final String[] levelKeys
            = {"LEVEL0",
                "LEVEL1",
                "LEVEL2",
                "LEVEL3",
                "LEVEL4",
                "LEVEL5",
                "LEVEL6",
                "LEVEL7"},
            scoreKeys = {"SCORE0",
                "SCORE1",
                "SCORE2",
                "SCORE3",
                "SCORE4",
                "SCORE5",
                "SCORE6",
                "SCORE7"},
            dateKeys = {"DATE0",
                "DATE1",
                "DATE2",
                "DATE3",
                "DATE4",
                "DATE5",
                "DATE6",
                "DATE7"};
    /**
     * Parallel high score arrays: slot i of levels, scores and dates together form entry i, and
     * saveSettings writes them under levelKeys[i], scoreKeys[i] and dateKeys[i]. The arrays start
     * zero-filled, so an untouched table saves eight zero entries. The fields are public and not
     * final, so replacing one with an array shorter than eight makes the save loop throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] levels = new int[8], scores = new int[8];
    /**
     * Dates are longs, stored with putLong. Reading one of these keys back with getInt throws
     * ClassCastException, because SharedPreferences checks the stored type.
     */
    public static long[] dates = new long[8];

    /**
     * Has no initializer, so it holds null until assigned, and readers must cope with null as well
     * as with whatever length the assigned array has.
     */
    public static String[] praises;

    /**
     * Named constants and their values.
     */
    public static String[][] constants = {{"Speed of light in vacuum", "299,792,458 m/s"},
        {"Gravitational constant", "6.67E-11 m³⋅kg⁻¹⋅s⁻²"},
        {"Elementary charge", "1.60E-19 C"},
        {"Avogadro constant", "6.02E+23 mol⁻¹"},
        {"Boltzmann constant", "1.38E-23 J⋅K⁻¹"},
        {"Absolute zero", "-273.15 °C"},
        {"Earth radius", "6,371 km"},
        {"Earth mass", "5.972E+24 kg"},
        {"Earth gravity", "9.807 m/s²"},
        {"Earth age", "4.543 billion years"},
        {"Sun radius", "696,340 km"},
        {"Sun mass", "1.989E+30 kg"},
        {"Sun surface temperature", "5,778 K"},
        {"Archimedes constant", "3.14159"},
        {"Golden ratio", "1.61803"},
        {"Square root of 2", "1.41421"},
        {"Square root of 3", "1.73205"},
        {"Square root of 5", "2.23606"},
        {"Cube root of 2", "1.25992"},
        {"Buffon constant", "0.63661"},
        {"Hermite constant", "0.74048"},
        {"Wallis constant", "2.09455"},
        {"Euler's number", "2.71828"},
        {"Natural logarithm of 2", "0.69314"},
        {"Sophomore's dream 1", "0.78343"},
        {"Sophomore's dream 2", "1.29128"},
        {"Lemniscate constant", "2.62205"},
        {"Erdős–Borwein constant", "1.60669"},
        {"Euler Totient constant", "1.94359"},
        {"Laplace limit", "0.66274"},
        {"Gauss's constant", "0.83462"},
        {"Pi squared", "9.86960"},
        {"Fourth root of five", "1.49534"},
        {"John constant", "4.81047"},
        {"Triangular root of 2", "1.56155"},
        {"Hermite constant", "1.15470"},
        {"Catalan's constant", "0.91596"},
        {"Dottie number", "0.73908"},
        {"Meissel–Mertens constant", "0.26149"},
        {"Weierstrass constant", "0.47494"},
        {"Kasner number", "1.75793"},
        {"Cahen's constant", "0.64341"},
        {"Apéry's constant", "1.20205"},
        {"Golden angle", "2.39996"},
        {"Sierpiński's constant", "2.58498"},
        {"Lebesgue constant L2", "1.64218"},
        {"Gieseking constant", "1.01494"},
        {"Bernstein's constant", "0.28016"},
        {"Twin Primes constant", "0.66016"},
        {"Spiral of Theodorus", "1.86002"},
        {"Plastic number", "1.32471"},
        {"Bloch–Landau constant", "0.54325"},
        {"Golomb–Dickman constant", "0.62432"},
        {"Feller–Tornier constant", "0.66131"},
        {"Khinchin's constant", "2.68545"},
        {"Lévy 2 constant", "2.37313"},
        {"Disk Covering", "0.82699"},
        {"Calabi triangle constant", "1.55138"},
        {"Mills' constant", "1.30637"},
        {"Euler–Gompertz constant", "0.59634"},
        {"Van der Pauw constant", "4.53236"},
        {"Lochs constant", "0.97027"},
        {"Hyperbolic tangent of 1", "0.76159"},
        {"Niven's constant", "1.70521"},
        {"Baker constant", "0.83564"},
        {"Porter's constant", "1.46707"},
        {"Feigenbaum constant", "4.66920"},
        {"Robbins constant", "0.66170"},
        {"Feigenbaum constant α", "2.50290"},
        {"Connective constant", "1.84775"},
        {"Salem number", "1.17628"},
        {"Chebyshev constant", "0.59017"},
        {"Conway constant", "1.30357"},
        {"Prévost constant", "3.35988"},
        {"Vardi constant", "1.26408"},
        {"Flajolet and Richmond", "0.28878"},
        {"Backhouse's constant", "1.45607"},
        {"Grothendieck constant", "1.78221"},
        {"Murata constant", "2.82641"},
        {"Smarandache constant 1", "1.09317"},
        {"Time constant", "0.63212"},
        {"Komornik–Loreti constant", "1.78723"},
        {"Khinchin harmonic mean", "1.74540"},
        {"Madelung constant 2", "5.97798"},
        {"Artin constant", "0.37395"},
        {"MRB constant", "0.18785"},
        {"Dimer constant 2D", "0.29156"},
        {"Hall-Montgomery constant", "0.17150"},
        {"Steiner number", "1.44466"},
        {"Plouffe's A constant", "0.15915"},
        {"Foias constant α", "1.18745"},
        {"Foias constant β", "2.29316"},
        {"Goh-Schmutz constant", "1.11786"},
        {"Pell constant", "0.58057"},
        {"Carefree constant 2", "0.70444"},
        {"Raabe's formula", "0.91893"},
        {"Silverman constant", "1.78657"},
        {"Kepler–Bouwkamp constant", "0.11494"},
        {"Lebesgue constant", "0.98943"},
        {"Lüroth constant", "0.78853"},
        {"Stephens constant", "0.57595"},
        {"Taniguchi constant", "0.67823"},
        {"Area of Ford circle", "0.87228"},
        {"Froda constant", "6.58088"},
        {"Masser–Gramain constant", "0.64624"},
        {"Gibbs constant", "1.85193"},
        {"Copeland–Erdős constant", "0.23571"},
        {"Carlson–Levin constant", "1.77245"},
        {"Ramanujan nested radical", "2.74723"},
        {"Bronze ratio", "3.30277"},
        {"Tetranacci constant", "1.92756"},
        {"Primorial constant", "0.70523"},
        {"Plouffe's gamma constant", "0.14758"},
        {"Sarnak constant", "0.72364"},
        {"Paris constant", "1.09864"},
        {"Trott constant", "0.10841"},
        {"Tribonacci constant", "1.83928"},
        {"Ioachimescu constant", "0.53964"},
        {"Golden spiral", "1.35845"}};

    /**
     * Country name, population, area, date, calling code and country code.
     */
    public static String[][] countries = {{"Afghanistan", "29,121,286", "647,500",
        "1919-08-19", "93", "AF"},
        {"Albania", "2,986,952", "28,748", "1912-11-28", "355", "AL"},
        {"Algeria", "34,586,184", "2,381,740", "1962-07-05", "213", "DZ"},
        {"American Samoa", "57,881", "199", "1911-07-17", "1-684", "AS"},
        {"Andorra", "84,000", "468", "1934-07-06", "376", "AD"},
        {"Angola", "13,068,161", "1,246,700", "1975-11-11", "244", "AO"},
        {"Anguilla", "13,254", "102", "1967-05-30", "1-264", "AI"},
        {"Antigua and Barbuda", "86,754", "443", "1981-11-01", "1-268", "AG"},
        {"Argentina", "41,343,201", "2,766,890", "1816-07-09", "54", "AR"},
        {"Armenia", "2,968,000", "29,800", "1991-09-21", "374", "AM"},
        {"Aruba", "71,566", "193", "1986-01-01", "297", "AW"},
        {"Australia", "21,515,754", "7,686,850", "1986-03-03", "61", "AU"},
        {"Austria", "8,205,000", "83,858", "1955-10-26", "43", "AT"},
        {"Azerbaijan", "8,303,512", "86,600", "1991-10-18", "994", "AZ"},
        {"Bahamas", "301,790", "13,940", "1973-07-10", "1-242", "BS"},
        {"Bahrain", "738,004", "665", "1971-12-16", "973", "BH"},
        {"Bangladesh", "156,118,464", "144,000", "1971-03-26", "880", "BD"},
        {"Barbados", "285,653", "431", "1966-11-30", "1-246", "BB"},
        {"Belarus", "9,685,000", "207,600", "1944-07-03", "375", "BY"},
        {"Belgium", "10,403,000", "30,510", "1831-07-21", "32", "BE"},
        {"Belize", "314,522", "22,966", "1981-09-21", "501", "BZ"},
        {"Benin", "9,056,010", "112,620", "1960-08-01", "229", "BJ"},
        {"Bermuda", "65,365", "53", "1775-09-10", "1-441", "BM"},
        {"Bhutan", "699,847", "47,000", "2008-07-18", "975", "BT"},
        {"Bolivia", "9,947,418", "1,098,580", "1825-08-06", "591", "BO"},
        {"Bosnia and Herzegovina", "4,590,000", "51,129", "1992-03-01", "387",
            "BA"},
        {"Botswana", "2,029,307", "600,370", "1966-09-30", "267", "BW"},
        {"Brazil", "201,103,330", "8,511,965", "1822-09-07", "55", "BR"},
        {"British Indian Ocean Territory", "4,000", "60", "2017-06-23", "246",
            "IO"},
        {"British Virgin Islands", "21,730", "153", "1919-09-12", "1-284",
            "VG"},
        {"Brunei", "395,027", "5,770", "1984-01-01", "673", "BN"},
        {"Bulgaria", "7,148,785", "110,910", "1878-03-03", "359", "BG"},
        {"Burkina Faso", "16,241,811", "274,200", "1960-08-05", "226", "BF"},
        {"Burundi", "9,863,117", "27,830", "1962-07-01", "257", "BI"},
        {"Cambodia", "14,453,680", "181,040", "1953-11-09", "855", "KH"},
        {"Cameroon", "19,294,149", "475,440", "1960-01-01", "237", "CM"},
        {"Canada", "33,679,000", "9,984,670", "1867-07-01", "1", "CA"},
        {"Cape Verde", "508,659", "4,033", "1975-07-05", "238", "CV"},
        {"Cayman Islands", "44,270", "262", "2009-11-06", "1-345", "KY"},
        {"Central African Republic", "4,844,927", "622,984", "1960-08-13",
            "236", "CF"},
        {"Chad", "10,543,464", "1,284,000", "1960-08-11", "235", "TD"},
        {"Chile", "16,746,491", "756,950", "1810-09-18", "56", "CL"},
        {"China", "1,330,044,000", "9,596,960", "1949-10-01", "86", "CN"},
        {"Christmas Island", "1,500", "135", "1958-10-01", "61", "CX"},
        {"Cocos Islands", "628", "14", "1955-11-23", "61", "CC"},
        {"Colombia", "47,790,000", "1,138,910", "1810-07-20", "57", "CO"},
        {"Comoros", "773,407", "2,170", "1975-07-06", "269", "KM"},
        {"Cook Islands", "21,388", "240", "1965-08-04", "682", "CK"},
        {"Costa Rica", "4,516,220", "51,100", "1821-09-15", "506", "CR"},
        {"Croatia", "4,491,000", "56,542", "1991-06-25", "385", "HR"},
        {"Cuba", "11,423,000", "110,860", "1868-10-10", "53", "CU"},
        {"Curacao", "141,766", "444", "2010-10-10", "599", "CW"},
        {"Cyprus", "1,102,677", "9,250", "1960-10-01", "357", "CY"},
        {"Czech Republic", "10,476,000", "78,866", "1993-01-01", "420", "CZ"},
        {"Democratic Republic of the Congo", "70,916,439", "2,345,410",
            "1960-06-30", "243", "CD"},
        {"Denmark", "5,484,000", "43,094", "1973-01-01", "45", "DK"},
        {"Djibouti", "740,528", "23,000", "1977-06-27", "253", "DJ"},
        {"Dominica", "72,813", "754", "1978-11-03", "1-767", "DM"},
        {"Dominican Republic", "9,823,821", "48,730", "1821-02-27",
            "1-809, 1-829, 1-849", "DO"},
        {"East Timor", "1,154,625", "15,007", "2002-05-20", "670", "TL"},
        {"Ecuador", "14,790,608", "283,560", "1822-05-24", "593", "EC"},
        {"Egypt", "80,471,869", "1,001,450", "1953-06-18", "20", "EG"},
        {"El Salvador", "6,052,064", "21,040", "1821-09-15", "503", "SV"},
        {"Equatorial Guinea", "1,014,999", "28,051", "1968-10-12", "240", "GQ"},
        {"Eritrea", "5,792,984", "121,320", "1993-05-24", "291", "ER"},
        {"Estonia", "1,291,170", "45,226", "1991-08-20", "372", "EE"},
        {"Ethiopia", "88,013,491", "1,127,127", "1995-08-21", "251", "ET"},
        {"Faroe Islands", "48,228", "1,399", "2005-07-29", "298", "FO"},
        {"Fiji", "875,983", "18,270", "1970-10-10", "679", "FJ"},
        {"Finland", "5,244,000", "337,030", "1917-12-06", "358", "FI"},
        {"France", "64,768,389", "547,030", "1789-07-14", "33", "FR"},
        {"French Polynesia", "270,485", "4,167", "2004-02-27", "689", "PF"},
        {"Gabon", "1,545,255", "267,667", "1960-08-17", "241", "GA"},
        {"Gambia", "1,593,256", "11,300", "1965-02-18", "220", "GM"},
        {"Georgia", "4,630,000", "69,700", "1991-04-09", "995", "GE"},
        {"Germany", "81,802,257", "357,021", "1990-10-03", "49", "DE"},
        {"Ghana", "24,339,838", "239,460", "1957-03-06", "233", "GH"},
        {"Gibraltar", "27,884", "7", "1967-09-10", "350", "GI"},
        {"Greece", "11,000,000", "131,940", "1821-03-25", "30", "GR"},
        {"Greenland", "56,375", "2,166,086", "2009-06-21", "299", "GL"},
        {"Grenada", "107,818", "344", "1974-02-07", "1-473", "GD"},
        {"Guam", "159,358", "549", "1898-12-10", "1-671", "GU"},
        {"Guatemala", "13,550,440", "108,890", "1821-09-15", "502", "GT"},
        {"Guernsey", "65,228", "78", "1945-05-09", "44-1481", "GG"},
        {"Guinea", "10,324,025", "245,857", "1958-10-02", "224", "GN"},
        {"Guinea-Bissau", "1,565,126", "36,120", "1973-09-24", "245", "GW"},
        {"Guyana", "748,486", "214,970", "1966-05-26", "592", "GY"},
        {"Haiti", "9,648,924", "27,750", "1804-01-01", "509", "HT"},
        {"Honduras", "7,989,415", "112,090", "1821-09-15", "504", "HN"},
        {"Hong Kong", "6,898,686", "1,092", "1997-07-01", "852", "HK"},
        {"Hungary", "9,982,000", "93,030", "1989-10-23", "36", "HU"},
        {"Iceland", "308,910", "103,000", "1944-06-17", "354", "IS"},
        {"India", "1,173,108,018", "3,287,590", "1947-08-15", "91", "IN"},
        {"Indonesia", "242,968,342", "1,919,440", "1945-08-17", "62", "ID"},
        {"Iran", "76,923,300", "1,648,000", "1979-04-01", "98", "IR"},
        {"Iraq", "29,671,605", "437,072", "1932-10-03", "964", "IQ"},
        {"Ireland", "4,622,917", "70,280", "1916-04-24", "353", "IE"},
        {"Isle of Man", "75,049", "572", "1765-05-10", "44-1624", "IM"},
        {"Israel", "7,353,985", "20,770", "1949-05-11", "972", "IL"},
        {"Italy", "60,340,328", "301,230", "1958-01-01", "39", "IT"},
        {"Ivory Coast", "21,058,798", "322,460", "1960-08-07", "225", "CI"},
        {"Jamaica", "2,847,232", "10,991", "1962-08-06", "1-876", "JM"},
        {"Japan", "127,288,000", "377,835", "1947-05-03", "81", "JP"},
        {"Jersey", "90,812", "116", "1945-05-09", "44-1534", "JE"},
        {"Jordan", "6,407,085", "92,300", "1946-05-25", "962", "JO"},
        {"Kazakhstan", "15,340,000", "2,717,300", "1991-12-16", "7", "KZ"},
        {"Kenya", "40,046,566", "582,650", "1963-12-12", "254", "KE"},
        {"Kiribati", "92,533", "811", "1979-07-12", "686", "KI"},
        {"Kuwait", "2,789,132", "17,820", "1961-02-25", "965", "KW"},
        {"Kyrgyzstan", "5,508,626", "198,500", "1991-08-31", "996", "KG"},
        {"Laos", "6,368,162", "236,800", "1953-10-22", "856", "LA"},
        {"Latvia", "2,217,969", "64,589", "1990-05-04", "371", "LV"},
        {"Lebanon", "4,125,247", "10,400", "1943-11-22", "961", "LB"},
        {"Lesotho", "1,919,552", "30,355", "1966-10-04", "266", "LS"},
        {"Liberia", "3,685,076", "111,370", "1847-07-26", "231", "LR"},
        {"Libya", "6,461,454", "1,759,540", "1951-12-24", "218", "LY"},
        {"Liechtenstein", "35,000", "160", "1866-08-24", "423", "LI"},
        {"Lithuania", "2,944,459", "65,200", "1990-03-11", "370", "LT"},
        {"Luxembourg", "497,538", "2,586", "1958-01-01", "352", "LU"},
        {"Macau", "449,198", "254", "1999-12-20", "853", "MO"},
        {"Macedonia", "2,062,294", "25,333", "1991-09-08", "389", "MK"},
        {"Madagascar", "21,281,844", "587,040", "1960-06-26", "261", "MG"},
        {"Malawi", "15,447,500", "118,480", "1964-07-06", "265", "MW"},
        {"Malaysia", "28,274,729", "329,750", "1957-08-31", "60", "MY"},
        {"Maldives", "395,650", "300", "1965-07-26", "960", "MV"},
        {"Mali", "13,796,354", "1,240,000", "1960-09-22", "223", "ML"},
        {"Malta", "403,000", "316", "1964-09-21", "356", "MT"},
        {"Marshall Islands", "65,859", "181", "1986-10-21", "692", "MH"},
        {"Mauritania", "3,205,060", "1,030,700", "1960-11-28", "222", "MR"},
        {"Mauritius", "1,294,104", "2,040", "1968-03-12", "230", "MU"},
        {"Mexico", "112,468,855", "1,972,550", "1810-09-16", "52", "MX"},
        {"Micronesia", "107,708", "702", "1986-11-03", "691", "FM"},
        {"Moldova", "4,324,000", "33,843", "1991-08-27", "373", "MD"},
        {"Monaco", "32,965", "2", "1861-02-02", "377", "MC"},
        {"Mongolia", "3,086,918", "1,565,000", "1911-12-29", "976", "MN"},
        {"Montenegro", "666,730", "14,026", "2006-05-21", "382", "ME"},
        {"Montserrat", "9,341", "102", "1962-05-31", "1-664", "MS"},
        {"Morocco", "31,627,428", "446,550", "1956-11-18", "212", "MA"},
        {"Mozambique", "22,061,451", "801,590", "1975-06-25", "258", "MZ"},
        {"Myanmar", "53,414,374", "678,500", "1948-01-04", "95", "MM"},
        {"Namibia", "2,128,471", "825,418", "1990-03-21", "264", "NA"},
        {"Nauru", "10,065", "21", "1968-01-31", "674", "NR"},
        {"Nepal", "28,951,852", "140,800", "2015-09-20", "977", "NP"},
        {"Netherlands", "16,645,000", "41,526", "1581-07-26", "31", "NL"},
        {"New Zealand", "4,252,277", "268,680", "1947-11-25", "64", "NZ"},
        {"Nicaragua", "5,995,928", "129,494", "1821-09-15", "505", "NI"},
        {"Niger", "15,878,271", "1,267,000", "1960-08-03", "227", "NE"},
        {"Nigeria", "154,000,000", "923,768", "1960-10-01", "234", "NG"},
        {"Niue", "2,166", "260", "1974-10-19", "683", "NU"},
        {"North Korea", "22,912,177", "120,540", "1945-08-15", "850", "KP"},
        {"Northern Mariana Islands", "53,883", "477", "1986-11-04", "1-670",
            "MP"},
        {"Norway", "5,009,150", "324,220", "1905-06-07", "47", "NO"},
        {"Oman", "2,967,717", "212,460", "1650-11-18", "968", "OM"},
        {"Pakistan", "184,404,791", "803,940", "1947-08-14", "92", "PK"},
        {"Palau", "19,907", "458", "1994-10-01", "680", "PW"},
        {"Palestine", "3,800,000", "5,970", "1988-11-15", "970", "PS"},
        {"Panama", "3,410,676", "78,200", "1903-11-03", "507", "PA"},
        {"Papua New Guinea", "6,064,515", "462,840", "1975-09-16", "675",
            "PG"},
        {"Paraguay", "6,375,830", "406,750", "1811-05-15", "595", "PY"},
        {"Peru", "29,907,003", "1,285,220", "1821-07-28", "51", "PE"},
        {"Philippines", "99,900,177", "300,000", "1898-06-12", "63", "PH"},
        {"Pitcairn", "46", "47", "1838-11-30", "64", "PN"},
        {"Poland", "38,500,000", "312,685", "1918-11-11", "48", "PL"},
        {"Portugal", "10,676,000", "92,391", "1640-12-01", "351", "PT"},
        {"Puerto Rico", "3,916,632", "9,104", "1952-07-25", "1-787, 1-939",
            "PR"},
        {"Qatar", "840,926", "11,437", "1971-12-18", "974", "QA"},
        {"Republic of the Congo", "3,039,126", "342,000", "1960-08-15", "242",
            "CG"},
        {"Romania", "21,959,278", "237,500", "1877-05-09", "40", "RO"},
        {"Russia", "140,702,000", "17,100,000", "1996-04-02", "7", "RU"},
        {"Rwanda", "11,055,976", "26,338", "1962-07-01", "250", "RW"},
        {"Saint Kitts and Nevis", "51,134", "261", "1983-09-19", "1-869", "KN"},
        {"Saint Lucia", "160,922", "616", "1979-02-22", "1-758", "LC"},
        {"Saint Vincent and the Grenadines", "104,217", "389", "1979-10-27",
            "1-784", "VC"},
        {"Samoa", "192,001", "2,944", "1962-01-01", "685", "WS"},
        {"San Marino", "31,477", "61", "1600-10-08", "378", "SM"},
        {"Sao Tome and Principe", "175,808", "1,001", "1975-07-12", "239",
            "ST"},
        {"Saudi Arabia", "25,731,776", "1,960,582", "1992-01-31", "966", "SA"},
        {"Senegal", "12,323,252", "196,190", "1960-04-04", "221", "SN"},
        {"Serbia", "7,344,847", "88,361", "1804-02-15", "381", "RS"},
        {"Seychelles", "88,340", "455", "1976-06-29", "248", "SC"},
        {"Sierra Leone", "5,245,695", "71,740", "1961-04-27", "232", "SL"},
        {"Singapore", "4,701,069", "693", "1965-08-09", "65", "SG"},
        {"Sint Maarten", "37,429", "34", "2010-10-10", "1-721", "SX"},
        {"Slovakia", "5,455,000", "48,845", "1992-07-17", "421", "SK"},
        {"Slovenia", "2,007,000", "20,273", "1991-12-26", "386", "SI"},
        {"Solomon Islands", "559,198", "28,450", "1978-07-07", "677", "SB"},
        {"Somalia", "10,112,453", "637,657", "1960-07-01", "252", "SO"},
        {"South Africa", "49,000,000", "1,219,912", "1931-12-11", "27", "ZA"},
        {"South Korea", "48,422,644", "98,480", "1945-08-15", "82", "KR"},
        {"South Sudan", "8,260,490", "644,329", "2011-07-09", "211", "SS"},
        {"Spain", "46,505,963", "504,782", "1986-01-01", "34", "ES"},
        {"Sri Lanka", "21,513,990", "65,610", "1948-02-04", "94", "LK"},
        {"Sudan", "35,000,000", "1,861,484", "1956-01-01", "249", "SD"},
        {"Suriname", "492,829", "163,270", "1975-11-25", "597", "SR"},
        {"Swaziland", "1,354,051", "17,363", "1968-09-24", "268", "SZ"},
        {"Sweden", "9,555,893", "449,964", "1523-06-06", "46", "SE"},
        {"Switzerland", "7,581,000", "41,290", "1291-08-01", "41", "CH"},
        {"Syria", "22,198,110", "185,180", "1946-04-17", "963", "SY"},
        {"Taiwan", "22,894,384", "35,980", "1911-10-10", "886", "TW"},
        {"Tajikistan", "7,487,489", "143,100", "1991-09-09", "992", "TJ"},
        {"Tanzania", "41,892,895", "945,087", "1961-12-09", "255", "TZ"},
        {"Thailand", "67,089,500", "514,000", "2017-04-06", "66", "TH"},
        {"Togo", "6,587,239", "56,785", "1960-04-27", "228", "TG"},
        {"Tokelau", "1,466", "10", "1949-01-01", "690", "TK"},
        {"Tonga", "122,580", "748", "1970-06-04", "676", "TO"},
        {"Trinidad and Tobago", "1,228,691", "5,128", "1962-08-31", "1-868",
            "TT"},
        {"Tunisia", "10,589,025", "163,610", "1956-03-20", "216", "TN"},
        {"Turkey", "77,804,122", "780,580", "1923-10-29", "90", "TR"},
        {"Turkmenistan", "4,940,916", "488,100", "1991-09-27", "993", "TM"},
        {"Turks and Caicos Islands", "20,556", "430", "1962-05-31", "1-649",
            "TC"},
        {"Tuvalu", "10,472", "26", "1978-10-01", "688", "TV"},
        {"U.S. Virgin Islands", "108,708", "352", "1917-05-31", "1-340", "VI"},
        {"Uganda", "33,398,682", "236,040", "1962-10-09", "256", "UG"},
        {"Ukraine", "45,415,596", "603,700", "1991-08-24", "380", "UA"},
        {"United Arab Emirates", "4,975,593", "82,880", "1971-12-02", "971",
            "AE"},
        {"United Kingdom", "62,348,447", "244,820", "1913-06-04", "44", "GB"},
        {"United States", "310,232,863", "9,629,091", "1776-07-04", "1", "US"},
        {"Uruguay", "3,477,000", "176,220", "1825-08-25", "598", "UY"},
        {"Uzbekistan", "27,865,738", "447,400", "1991-09-01", "998", "UZ"},
        {"Vanuatu", "221,552", "12,200", "1980-07-30", "678", "VU"},
        {"Vatican", "921", "0.44", "1929-02-11", "379", "VA"},
        {"Venezuela", "27,223,228", "912,050", "1811-07-05", "58", "VE"},
        {"Vietnam", "89,571,130", "329,560", "1945-09-02", "84", "VN"},
        {"Yemen", "23,495,361", "527,970", "1967-11-30", "967", "YE"},
        {"Zambia", "13,460,305", "752,614", "1964-10-24", "260", "ZM"},
        {"Zimbabwe", "11,651,858", "390,580", "1980-04-18", "263", "ZW"}};

    /**
     * Canadian provinces and territories: name, population, area and density.
     */
    public static String[][] canadianProvinces = {{"Ontario", "13,448,494",
        "908,699.33", "14.8"},
        {"Quebec", "8,164,361", "1,356,625.27", "6.0"},
        {"British Columbia", "4,648,055", "922,503.01", "5.0"},
        {"Alberta", "4,067,175", "640,330.46", "6.4"},
        {"Manitoba", "1,278,365", "552,370.99", "2.3"},
        {"Saskatchewan", "1,098,352", "588,243.54", "1.9"},
        {"Nova Scotia", "971,395", "52,942.27", "17.4"},
        {"New Brunswick", "747,101", "71,388.81", "10.5"},
        {"Newfoundland and Labrador", "519,716", "370,514.08", "1.4"},
        {"Prince Edward Island", "142,907", "5,686.03", "25.1"},
        {"Northwest Territories", "41,786", "1,143,793.86", "0.04"},
        {"Nunavut", "35,944", "1,877,778.53", "0.02"},
        {"Yukon", "35,874", "474,712.68", "0.08"}};

    /**
     * U.S. states: name, population, area and density.
     */
    public static String[][] usStates = {{"California", "38,803,000", "155,779.03",
        "249.1"},
        {"Texas", "26,957,000", "261,231.59", "103.2"},
        {"Florida", "19,893,000", "53,624.55", "371.0"},
        {"New York", "19,746,000", "47,126.45", "419.0"},
        {"Illinois", "12,881,000", "55,518.76", "232.0"},
        {"Pennsylvania", "12,787,000", "44,742.66", "285.8"},
        {"Ohio", "11,594,000", "40,860.79", "283.7"},
        {"Georgia", "10,097,000", "57,513.37", "175.6"},
        {"North Carolina", "9,944,000", "48,617.96", "204.5"},
        {"Michigan", "9,910,000", "56,538.85", "175.3"},
        {"New Jersey", "8,938,000", "7,354.08", "1,215.4"},
        {"Virginia", "8,326,000", "39,490.13", "210.8"},
        {"Washington", "7,062,000", "66,455.49", "106.3"},
        {"Massachusetts", "6,745,000", "7,800.03", "864.8"},
        {"Arizona", "6,731,000", "113,593.91", "59.3"},
        {"Indiana", "6,597,000", "35,826.02", "184.1"},
        {"Tennessee", "6,549,000", "41,234.92", "158.8"},
        {"Missouri", "6,064,000", "68,741.60", "88.2"},
        {"Maryland", "5,976,000", "9,707.38", "615.7"},
        {"Wisconsin", "5,758,000", "54,157.76", "106.3"},
        {"Minnesota", "5,457,000", "79,626.59", "68.5"},
        {"Colorado", "5,356,000", "103,641.75", "51.7"},
        {"Alabama", "4,849,000", "50,645.39", "95.8"},
        {"South Carolina", "4,832,000", "30,060.74", "160.8"},
        {"Louisiana", "4,650,000", "43,204.04", "107.6"},
        {"Kentucky", "4,413,000", "39,486.27", "111.8"},
        {"Oregon", "3,970,000", "95,988.05", "41.4"},
        {"Oklahoma", "3,878,000", "68,594.88", "56.5"},
        {"Connecticut", "3,597,000", "4,842.49", "742.7"},
        {"Iowa", "3,107,000", "55,856.99", "55.6"},
        {"Mississippi", "2,994,000", "46,923.36", "63.8"},
        {"Arkansas", "2,966,000", "52,035.35", "57.0"},
        {"Utah", "2,943,000", "82,169.46", "35.8"},
        {"Kansas", "2,904,000", "81,758.64", "35.5"},
        {"Nevada", "2,839,000", "109,781.15", "25.9"},
        {"New Mexico", "2,086,000", "121,298.19", "17.2"},
        {"Nebraska", "1,882,000", "76,824.26", "24.5"},
        {"West Virginia", "1,850,000", "24,038.32", "77.0"},
        {"Idaho", "1,634,000", "82,643.20", "19.8"},
        {"Hawaii", "1,420,000", "6,422.81", "221.0"},
        {"Maine", "1,330,000", "30,842.99", "43.1"},
        {"New Hampshire", "1,327,000", "8,952.55", "148.2"},
        {"Rhode Island", "1,055,000", "1,033.98", "1,020.5"},
        {"Montana", "1,024,000", "145,545.78", "7.0"},
        {"Delaware", "936,000", "1,948.66", "480.1"},
        {"South Dakota", "853,000", "75,811.13", "11.3"},
        {"North Dakota", "739,000", "69,000.67", "10.7"},
        {"Alaska", "737,000", "570,640.61", "1.3"},
        {"District Of Columbia", "659,000", "61.00", "10,801.5"},
        {"Vermont", "627,000", "9,216.64", "68.0"},
        {"Wyoming", "584,000", "97,093.07", "6.0"}};

    /**
     * Telephone area codes of the Canadian provinces and territories.
     */
    public static String[][] canadaAreaCodes = {{"Alberta", "403, 587, 780, 825"},
        {"British Columbia", "250, 604, 236, 778"},
        {"Manitoba", "204, 431"},
        {"New Brunswick", "506"},
        {"Newfoundland and Labrador", "709"},
        {"Northwest Territories", "867"},
        {"Nova Scotia", "782, 902"},
        {"Nunavut", "867"},
        {"Ontario", "365, 548, 705, 226, 289, 613, 807, 437, 249, 343, 416, "
                + "519, 647, 905"},
        {"Prince Edward Island", "902, 782"},
        {"Quebec", "418, 450, 367, 579, 873, 514, 581, 819, 438"},
        {"Saskatchewan", "306, 639"},
        {"Yukon", "867"}
    };

    /**
     * Telephone area codes of the U.S. states.
     */
    public static String[][] usAreaCodes = {
        {"Alabama", "205, 251, 256, 334, 938"},
        {"Alaska", "907"},
        {"Arizona", "480, 520, 602, 623, 928"},
        {"Arkansas", "479, 501, 870"},
        {"California", "209, 213, 279, 310, 323, 408, 415, 424, 442, "
                + "510, 530, 559, 562, 619, 626, 628, 650"},
        {"California", "657, 661, 669, 707, 714, 747, 760, 805, 818, 820, "
                + "831, 858, 909, 916, 925, 949, 951"},
        {"Colorado", "303, 719, 720, 970"},
        {"Connecticut", "203, 475, 860, 959"},
        {"Delaware", "302"},
        {"District Of Columbia", "202"},
        {"Florida", "239, 305, 321, 352, 386, 407, 561, 727, 754, "
                + "772, 786, 813, 850, 863, 904, 941, 954"},
        {"Georgia", "229, 404, 470, 478, 678, 706, 762, 770, 912"},
        {"Hawaii", "808"},
        {"Idaho", "208, 986"},
        {"Illinois", "217, 224, 309, 312, 331, 618, 630, 708, 773, 779, 815, 847, 872"},
        {"Indiana", "219, 260, 317, 463, 574, 765, 812, 930"},
        {"Iowa", "319, 515, 563, 641, 712"},
        {"Kansas", "316, 620, 785, 913"},
        {"Kentucky", "270, 364, 502, 606, 859"},
        {"Louisiana", "225, 318, 337, 504, 985"},
        {"Maine", "207"},
        {"Maryland", "240, 301, 410, 443, 667"},
        {"Massachusetts", "339, 351, 413, 508, 617, 774, 781, 857, 978"},
        {"Michigan", "231, 248, 269, 313, 517, 586, 616, 734, 810, 906, 947, 989"},
        {"Minnesota", "218, 320, 507, 612, 651, 763, 952"},
        {"Mississippi", "228, 601, 662, 769"},
        {"Missouri", "314, 417, 573, 636, 660, 816"},
        {"Montana", "406"},
        {"Nebraska", "308, 402, 531"},
        {"Nevada", "702, 725, 775"},
        {"New Hampshire", "603"},
        {"New Jersey", "201, 551, 609, 640, 732, 848, 856, 862, 908, 973"},
        {"New Mexico", "505, 575"},
        {"New York", "212, 315, 332, 347, 516, 518, 585, 607, 631, 646"},
        {"New York", "680, 716, 718, 838, 845, 914, 917, 929, 934"},
        {"North Carolina", "252, 336, 704, 743, 828, 910, 919, 980, 984"},
        {"North Dakota", "701"},
        {"Ohio", "216, 220, 234, 330, 380, 419, 440, 513, 567, 614, 740, 937"},
        {"Oklahoma", "405, 539, 580, 918"},
        {"Oregon", "458, 503, 541, 971"},
        {"Pennsylvania", "215, 223, 267, 272, 412, 445, 484, 570, 610, 717, 724, 814, 878"},
        {"Rhode Island", "401"},
        {"South Carolina", "803, 843, 854, 864"},
        {"South Dakota", "605"},
        {"Tennessee", "423, 615, 629, 731, 865, 901, 931"},
        {"Texas", "210, 214, 254, 281, 325, 346, 361, 409, 430, " +
                "432, 469, 512, 682, 713"},
        {"Texas", "726, 737, 806, 817, 830, 832, 903, 915, 936, " +
        "940, 956, 972, 979"},
        {"Utah", "385, 435, 801"},
        {"Vermont", "802"},
        {"Virginia", "276, 434, 540, 571, 703, 757, 804"},
        {"Washington", "206, 253, 360, 425, 509, 564"},
        {"West Virginia", "304, 681"},
        {"Wisconsin", "262, 414, 534, 608, 715, 920"},
        {"Wyoming", "307"}
    };

    /**
     * Characters and their Morse code representation: {@code morseCode[i][0]}
     * is the character, {@code morseCode[i][1]} its code.
     */
    public static String[][] morseCode
            = {{"SOS", ". . . _ _ _ . . ."},
                {"A", ". _"},
                {"B", "_ . . ."},
                {"C", "_ . _ ."},
                {"D", "_ . ."},
                {"E", "."},
                {"F", ". . _ ."},
                {"G", "_ _ ."},
                {"H", ". . . ."},
                {"I", ". ."},
                {"J", ". _ _ _"},
                {"K", "_ . _"},
                {"L", ". _ . ."},
                {"M", "_ _"},
                {"N", "_ ."},
                {"O", "_ _ _"},
                {"P", ". _ _ ."},
                {"Q", "_ _ . _"},
                {"R", ". _ ."},
                {"S", ". . ."},
                {"T", "_"},
                {"U", ". . _"},
                {"V", ". . . _"},
                {"W", ". _ _"},
                {"X", "_ . . _"},
                {"Y", "_ . _ _"},
                {"Z", "_ _ . ."},
                {"1", ". _ _ _ _"},
                {"2", ". . _ _ _"},
                {"3", ". . . _ _"},
                {"4", ". . . . _"},
                {"5", ". . . . ."},
                {"6", "_ . . . ."},
                {"7", "_ _ . . ."},
                {"8", "_ _ _ . ."},
                {"9", "_ _ _ _ ."},
                {"0", "_ _ _ _ _"},
                {",", "_ _ . . _ _"},
                {"?", ". . _ _ . ."},
                {":", "_ _ _ . . ."},
                {"-", "_ . . . . _"},
                {"\"", ". _ . . _ ."},
                {"(", "_ . _ _ ."},
                {"=", "_ . . . _"},
                {"×", "_ . . _"},
                {".", ". _ . _ . _"},
                {";", "_ . _ . _ ."},
                {"/", "_ . . _ ."},
                {"'", ". _ _ _ _ ."},
                {"_", ". . _ _ . _"},
                {")", "_ . _ _ . _"},
                {"+", ". _ . _ ."},
                {"@", ". _ _ . _ ."},
                {"Á", ". _ _ . _"},
                {"É", ". . _ . ."},
                {"Ö", "_ _ _ ."},
                {"Ä", ". _ . _"},
                {"Ñ", "_ _ . _ _"},
                {"Ü", ". . _ _"}};

    /**
     * Sets both pending flags of GameOptions to false and touches nothing else. It only assigns,
     * so several calls in a row leave the same state as one.
     */
    public static void resetFlags()
    {
        GameOptions.pendingAction = false;
        GameOptions.pendingUpdate = false;
    }

    /**
     * Sets up the game speed label, value and seek bar of the options dialog.
     *
     * @param context       : the {@code MyApp} context.
     * @param optionsDialog : the dialog holding the speed controls.
     */
    public static void setupSpeedControls(MyApp context, AlertDialog optionsDialog)
    {
        // An AlertDialog's views can be found only once its content has been set up, which happens
        // when it is shown. Before that, findViewById gives null and the check below throws
        // NullPointerException. A view with this id that is not a TextView makes the cast throw
        // ClassCastException.
        final var speedLabel = (TextView) optionsDialog.findViewById(R.id.game_speed);
        // Fails here with NullPointerException, so a missing view is reported at its lookup rather
        // than at the first call on it.
        Objects.requireNonNull(speedLabel);
        // The label's enabled state copies controlsEnabled only at setup time. A later change to
        // the flag does not reach the label until this method runs again.
        speedLabel.setEnabled(controlsEnabled);
        final var speedValue = (TextView) optionsDialog.findViewById(R.id.speed_value);
        Objects.requireNonNull(speedValue);
        // The value text is filled from gameSpeed before any listener is attached, so it starts in
        // step with the seek bar set just below.
        speedValue.setText(String.valueOf(gameSpeed));
        // The click listener is attached whatever controlsEnabled holds, unlike the label and the
        // seek bar, which follow that flag.
        speedValue.setOnClickListener(new OptionClickListener(context, 1));
        // The same lookup rules apply as for the label: null before the dialog has content, and
        // ClassCastException if the id names a view that is not a SeekBar.
        final var seekBar = (SeekBar) optionsDialog.findViewById(R.id.seek_bar);
        Objects.requireNonNull(seekBar);
        // A disabled seek bar takes no touch input, so with controlsEnabled false the user cannot
        // drag it. Progress set from code still reaches the listener.
        seekBar.setEnabled(controlsEnabled);
        // The progress is set before the change listener is attached, so this initial value
        // triggers no callback and setup itself does not rewrite gameSpeed. Swapping these two
        // steps would run the listener once during setup.
        seekBar.setProgress(gameSpeed);
        // The anonymous listener captures speedValue, which is why that local is final. The
        // listener keeps this dialog's text view for as long as the seek bar holds it.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            // Called for drags by the user and for progress set from code alike. fromUser is not
            // read, so both kinds of change take the same path.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // The flag is read on every callback, not once at setup. If controlsEnabled turns
                // false after the dialog is built, later progress changes leave gameSpeed and the
                // text alone, even though a bar enabled at setup can still move.
                if (controlsEnabled) {
                    // Example: with controls enabled, dragging the bar to 4 stores 4 in gameSpeed
                    // and the value text then reads "4". A following saveSettings call writes 4
                    // under PLAYER_LEVEL.
                    GameState.gameSpeed = progress;
                    Objects.requireNonNull(speedValue);
                    // The text is rebuilt from gameSpeed rather than from progress, so it shows
                    // the value just stored in the shared field.
                    speedValue.setText(String.valueOf(gameSpeed));
                }
            }

            // Left empty because the speed is applied on every progress change during a drag, so
            // nothing has to happen when a touch begins.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            // Also empty, so releasing the bar saves nothing extra. The last value passed to
            // onProgressChanged is already in gameSpeed.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });
    }

    /**
     * Stores the game speed, the three sound options of AppState and the eight high score
     * entries in prefs.
     */
    public static void saveSettings(SharedPreferences prefs)
    {
        // With no preferences object the method returns before creating an editor, so nothing is
        // written and the in-memory values stay as they are.
        if (prefs == null) {
            return;
        }
        // All puts go into this one editor and reach the preferences only at apply below. An
        // exception thrown before apply, for instance from a short array in the loop, leaves the
        // stored settings as they were.
        final var editor = prefs.edit();
        // The speed is stored under PLAYER_LEVEL, not under a speed-named key. Code that loads it
        // back has to use the same key and getInt.
        editor.putInt("PLAYER_LEVEL", gameSpeed);
        // The three sound flags are copied from AppState as they stand at call time. Later changes
        // are not stored until this method runs again.
        editor.putBoolean("SOUND_EFFECT", AppState.soundEffect);
        editor.putBoolean("MUSIC_EFFECT", AppState.musicEffect);
        editor.putBoolean("VOICE_EFFECT", AppState.voiceEffect);
        // The bound is a fixed 8 rather than an array length, matching the eight keys in each key
        // array. Example: for i = 2 the editor gets LEVEL2 = levels[2], SCORE2 = scores[2] and
        // DATE2 = dates[2]. Every key is written on each save, so each of the eight slots is
        // overwritten in place.
        for (var i = 0; i < 8; i++) {
            editor.putInt(levelKeys[i], levels[i]);
            editor.putInt(scoreKeys[i], scores[i]);
            editor.putLong(dateKeys[i], dates[i]);
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background without reporting any failure. commit, by contrast, blocks and returns
        // whether the write succeeded. The method can therefore return before the data has reached
        // the disk.
        editor.apply();
    }
}
