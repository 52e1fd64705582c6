/*
 * Maps each OCR language to the tag naming its OCR data blob and to the language tags that select
 * it, usually a two-letter and a three-letter code. The companion lookups scan the entries in
 * declaration order with exact, case-sensitive string matches. languageByLanguageTag tries the tag
 * lists first and then falls back to the blob tag. So entries with an empty tag list can still be
 * found by their blob tag, and languageCodes turns a selection back into blob tags.
 */
package io.gallero.sdk.entity

/**
 * @property ocrBlobLanguageTag ocr blob language tag, for example "eng", or "deu"
 */
enum class Language(
		val ocrBlobLanguageTag: String,
		val languageTags: List<String>) {
	AFR("afr", listOf("af", "afr")),
	AMH("amh", listOf("am", "amh")),
	ARA("ara", listOf("ar", "ara")),
	ASM("asm", listOf("as", "asm")),
	AZE("aze", listOf("az", "aze")),
	/**
	 * Only the exact string "az-Cyrl" matches this list. For example, "az-cyrl" matches no tag
	 * list, and the fallback compares it with "aze_cyrl", which also differs, so the lookup
	 * returns null.
	 */
	AZE_CYRL("aze_cyrl", listOf("az-Cyrl")),
	BEL("bel", listOf("be", "bel")),
	BEN("ben", listOf("bn", "ben")),
	BOD("bod", listOf("bo", "bod")),
	BOS("bos", listOf("bs", "bos")),
	BUL("bul", listOf("bg", "bul")),
	CAT("cat", listOf("ca", "cat")),
	/**
	 * An empty list means the tag search never picks this entry. languageByLanguageTag("ceb")
	 * finds no tag, falls back to the blob tag "ceb" and returns CEB.
	 */
	CEB("ceb", listOf()),
	CES("ces", listOf("cs", "ces")),
	/**
	 * No entry lists a bare "zh" and no blob tag equals it, so languageByLanguageTag("zh") returns
	 * null. Only "zh-Hans" or "chi_sim" reach this entry.
	 */
	CHI_SIM("chi_sim", listOf("zh-Hans")),
	CHI_TRA("chi_tra", listOf("zh-Hant")),
	CHR("chr", listOf()),
	CYM("cym", listOf("cy", "cym")),
	DAN("dan", listOf("da", "dan")),
	DEU("deu", listOf("de", "deu")),
	DZO("dzo", listOf("dz", "dzo")),
	ELL("ell", listOf("el", "ell")),
	ENG("eng", listOf("en", "eng")),
	ENM("enm", listOf()),
	EPO("epo", listOf("eo", "epo")),
	EST("est", listOf("et", "est")),
	EUS("eus", listOf("eu", "eus")),
	FAS("fas", listOf("fa", "fas")),
	FIN("fin", listOf("fi", "fin")),
	FRA("fra", listOf("fr", "fra")),
	FRK("frk", listOf()),
	FRM("frm", listOf()),
	GLE("gle", listOf("ga", "gle")),
	/**
	 * Only "gl" is listed, yet "glg" still resolves to GLG through the blob-tag fallback.
	 */
	GLG("glg", listOf("gl")),
	GRC("grc", listOf()),
	GUJ("guj", listOf("gu", "guj")),
	HAT("hat", listOf("ht", "hat")),
	HEB("heb", listOf("he", "heb")),
	HIN("hin", listOf("hi", "hin")),
	HRV("hrv", listOf("hr", "hrv")),
	HUN("hun", listOf("hu", "hun")),
	IKU("iku", listOf("iu", "iku")),
	IND("ind", listOf("id", "ind")),
	ISL("isl", listOf("is", "isl")),
	ITA("ita", listOf("it", "ita")),
	ITA_OLD("ita_old", listOf()),
	JAV("jav", listOf("jv", "jav")),
	JPN("jpn", listOf("ja", "jpn")),
	KAN("kan", listOf("kn", "kan")),
	KAT("kat", listOf("ka", "kat")),
	KAT_OLD("kat_old", listOf()),
	KAZ("kaz", listOf("kk", "kaz")),
	KHM("khm", listOf("km", "khm")),
	KIR("kir", listOf("ky", "kir")),
	KOR("kor", listOf("ko", "kor")),
	KUR("kur", listOf("ku", "kur")),
	LAO("lao", listOf("lo", "lao")),
	LAT("lat", listOf("la", "lat")),
	LAV("lav", listOf("lv", "lav")),
	LIT("lit", listOf("lt", "lit")),
	MAL("mal", listOf("ml", "mal")),
	MAR("mar", listOf("mr", "mar")),
	MKD("mkd", listOf("mk", "mkd")),
	MLT("mlt", listOf("mt", "mlt")),
	MSA("msa", listOf("ms", "msa")),
	MYA("mya", listOf("my", "mya")),
	NEP("nep", listOf("ne", "nep")),
	NLD("nld", listOf("nl", "nld")),
	NOR("nor", listOf("no", "nor")),
	ORI("ori", listOf("or", "ori")),
	PAN("pan", listOf("pa", "pan")),
	POL("pol", listOf("pl", "pol")),
	POR("por", listOf("pt", "por")),
	PUS("pus", listOf("ps", "pus")),
	RON("ron", listOf("ro", "ron")),
	RUS("rus", listOf("ru", "rus")),
	SAN("san", listOf("sa", "san")),
	SIN("sin", listOf("si", "sin")),
	SLK("slk", listOf("sk", "slk")),
	SLV("slv", listOf("sl", "slv")),
	SPA("spa", listOf("es", "spa")),
	SPA_OLD("spa_old", listOf()),
	SQI("sqi", listOf("sq", "sqi")),
	SRP("srp", listOf("sr", "srp")),
	SRP_LATN("srp_latn", listOf("sr-Latn")),
	SWA("swa", listOf("sw", "swa")),
	SWE("swe", listOf("sv", "swe")),
	SYR("syr", listOf()),
	TAM("tam", listOf("ta", "tam")),
	TEL("tel", listOf("te", "tel")),
	TGK("tgk", listOf("tg", "tgk")),
	TGL("tgl", listOf("tl", "tgl")),
	THA("tha", listOf("th", "tha")),
	TIR("tir", listOf("ti", "tir")),
	TUR("tur", listOf("tr", "tur")),
	UIG("uig", listOf("ug", "uig")),
	UKR("ukr", listOf("uk", "ukr")),
	URD("urd", listOf("ur", "urd")),
	UZB("uzb", listOf("uz", "uzb")),
	UZB_CYRL("uzb_cyrl", listOf("uz-Cyrl")),
	VIE("vie", listOf("vi", "vie")),
	YID("yid", listOf("yi", "yid")),
	;

	companion object {
		/**
		 * The result keeps the input's iteration order and any duplicates; an empty collection
		 * gives an empty list.
		 */
		fun languageCodes(
				languages: Collection<Language>
		): List<String> = languages.map { it.ocrBlobLanguageTag }

		/**
		 * This checks every entry's blob tag for equality and returns the first match, or null
		 * when none equals the argument.
		 */
		@JvmStatic
		fun languageByTessTag(ocrBlobName: String): Language? = values().find { it.ocrBlobLanguageTag == ocrBlobName }


		/** Finds languages using a IETF language tag.
		 *  If the match not found, finds languages using a tess tag.
		 *  Returns null if both not found. */
		@JvmStatic
		fun languageByLanguageTag(languageTag: String): Language? =
			values()
				.find { it.languageTags.contains(languageTag) }
				?: languageByTessTag(languageTag)
	}
}
