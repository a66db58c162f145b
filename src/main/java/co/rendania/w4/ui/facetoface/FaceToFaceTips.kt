/*
 * Maps a language code to tip and status strings for face-to-face translation, with one lookup
 * function per message and two dispatchers that pick a message from a listening flag or a
 * DualEarbudsStatusKind. Every lookup cuts the code down to its part before the first hyphen,
 * lowercases it, and switches on that prefix. A prefix with no entry, including the one from an
 * empty code, gets the English text. Chinese is the only language split further:
 * isTraditionalChinese checks the full code, and for zh-CN codes the device default locale, to
 * choose Traditional over Simplified characters. systemLangCode supplies the device's tag in the
 * same hyphenated form the lookups expect. Nothing is stored between calls, so the functions can
 * be called in any order.
 */
package co.rendania.w4.ui.facetoface

import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsStatusKind
import java.util.Locale

/**
 * A singleton with no fields. Each result depends only on the arguments plus Locale.getDefault(),
 * which is read by systemLangCode and, for codes starting with zh-CN, by isTraditionalChinese. So
 * the same zh-CN code can give a different string after the device locale changes.
 */
object FaceToFaceTips {
    /**
     * Decides between Traditional and Simplified Chinese text. Only codes with the "zh" language
     * prefix can count as Traditional.
     */
    private fun isTraditionalChinese(code: String): Boolean {
        // The substring tests are case-sensitive. "zh-Hant-TW" and "zh-HK" match, but "zh-tw"
        // does not. A "zh-CN" code still counts as Traditional when the device's default locale
        // tag contains "Hant", for example a device set to "zh-Hant-CN". A bare "zh" is Simplified
        // unless the device tag contains TW or HK.
        return langPrefix(code) == "zh" &&
                (code.contains("TW") || code.contains("HK") || code.contains("MO") || code.contains("Hant") ||
                (code.startsWith("zh-CN") && Locale.getDefault().toLanguageTag().contains("Hant")))
    }

    /**
     * Takes everything before the first hyphen, or the whole string when there is none, and
     * lowercases it with Kotlin's locale-independent lowercase(). For example "EN-us" gives "en"
     * and "fil-PH" gives "fil". An underscore form such as "zh_TW" gives "zh_tw", which matches no
     * branch in any lookup and falls back to English, so the lookups depend on hyphenated tags.
     */
    private fun langPrefix(code: String) = code.substringBefore("-").lowercase()

    /**
     * Idle prompt asking the user to tap the button below to start.
     */
    fun getIdleTip(code: String): String {
        // For "zh" the branch asks isTraditionalChinese, so "zh-TW" gets Traditional text. A bare
        // "zh" gets Simplified whatever the device locale, because only codes starting with
        // "zh-CN" consult the default locale. Matching is on the literal prefix, so alternate
        // codes such as "in" for Indonesian or "no" for Norwegian reach else and get English; only
        // "id" and "nb" have entries.
        return when (langPrefix(code)) {
            "zh" -> if (isTraditionalChinese(code)) "請點擊下方按鈕開始" else "请点击下方按钮开始"
            "en" -> "Tap the button below to start"
            "ja" -> "下のボタンをタップして開始してください"
            "ko" -> "시작하려면 아래 버튼을 탭하세요"
            "th" -> "แตะปุ่มด้านล่างเพื่อเริ่มต้น"
            "de" -> "Tippen Sie auf die Schaltfläche unten, um zu starten"
            "fr" -> "Appuyez sur le bouton ci-dessous pour commencer"
            "ru" -> "Нажмите кнопку ниже, чтобы начать"
            "es" -> "Toca el botón de abajo para empezar"
            "pt" -> "Toque no botão abaixo para começar"
            "vi" -> "Nhấn vào nút bên dưới để bắt đầu"
            "id" -> "Ketuk tombol di bawah untuk memulai"
            "ms" -> "Ketik butang di bawah untuk bermula"
            "tr" -> "Başlamak için aşağıdaki düğmeye dokunun"
            "it" -> "Tocca il pulsante qui sotto per iniziare"
            "nl" -> "Tik op de knop hieronder om te starten"
            "pl" -> "Dotknij przycisku poniżej, aby rozpocząć"
            "hi" -> "शुरू करने के लिए नीचे दिए गए बटन पर टैप करें"
            "fil" -> "I-tap ang button sa ibaba upang magsimula"
            "ca" -> "Toqueu el botó de sota per començar"
            "cs" -> "Klepnutím na tlačítko níže začněte"
            "da" -> "Tryk på knappen nedenfor for at starte"
            "nb" -> "Trykk på knappen nedenfor for å starte"
            "sv" -> "Tryck på knappen nedan för att börja"
            "fi" -> "Aloita napauttamalla alla olevaa painiketta"
            "el" -> "Πατήστε το παρακάτω κουμπί για να ξεκινήσετε"
            "ro" -> "Atingeți butonul de mai jos pentru a începe"
            "hu" -> "A kezdéshez koppintson az alábbi gombra"
            "uk" -> "Натисніть кнопку нижче, щоб почати"
            "hr" -> "Dodirnite gumb u nastavku za početak"
            "bg" -> "Докоснете бутона по-долу, за да започнете"
            "sk" -> "Ťuknutím na tlačidlo nižšie začnite"
            "sl" -> "Tapnite spodnji gumb za začetek"
            "ar" -> "اضغط على الزر أدناه للبدء"
            "he" -> "הקש על הכפתור למטה כדי להתחיל"
            "fa" -> "برای شروع، روی دکمه زیر بزنید"
            "ur" -> "شروع کرنے کے لیے نیچے دیے گئے بٹن پر ٹیپ کریں"
            "ta" -> "தொடங்க கீழே உள்ள பொத்தானைத் தட்டவும்"
            "te" -> "ప్రారంభించడానికి దిగువ బటన్\u200cను ట్యాప్ చేయండి"
            "km" -> "ចុចប៊ូតុងខាងក្រោមដើម្បីចាប់ផ្តើម"
            "kk" -> "Бастау үшін төмендегі түймені түртіңіз"
            "is" -> "Pikkaðu á hnappinn hér að neðan til að byrja"
            else -> "Tap the button below to start"
        }
    }

    /**
     * Prompt to speak near the phone while the earbuds play the translation. getReadyTip with
     * playOnEarbuds true and tipFor with listening true both return this result, so a change here
     * shows up through both.
     */
    fun getListeningTip(code: String): String {
        // This check runs before the prefix switch. So a "zh" code containing "TW", "HK", "MO" or
        // "Hant", or a "zh-CN" code on a Hant device, returns the Traditional string.
        // The "zh" branch below therefore only ever returns Simplified text.
        if (isTraditionalChinese(code)) return "請靠近手機說話，耳機將會播放譯文"
        // Example: "zh-Hans-CN" does not start with "zh-CN" and contains none of the Traditional
        // markers. It therefore always reaches the Simplified "zh" entry, even on a device whose
        // tag contains "Hant".
        return when (langPrefix(code)) {
            "zh" -> "请靠近手机说话，耳机将会播放译文"
            "en" -> "Please speak close to the phone. The earbuds will play the translation."
            "ja" -> "スマートフォンに近づいて話してください。イヤホンから翻訳が再生されます。"
            "ko" -> "휴대폰 가까이에서 말하세요. 이어버드에서 번역이 재생됩니다."
            "th" -> "โปรดพูดใกล้โทรศัพท์ หูฟังจะเล่นคำแปล"
            "de" -> "Sprechen Sie nahe am Smartphone. Die Ohrhörer geben die Übersetzung wieder."
            "fr" -> "Parlez près du téléphone. Les écouteurs diffuseront la traduction."
            "ru" -> "Говорите рядом с телефоном. Наушники воспроизведут перевод."
            "es" -> "Habla cerca del teléfono. Los auriculares reproducirán la traducción."
            "pt" -> "Fale perto do celular. Os fones reproduzirão a tradução."
            "vi" -> "Vui lòng nói gần điện thoại. Tai nghe sẽ phát bản dịch."
            "id" -> "Bicaralah di dekat ponsel. Earbud akan memutar terjemahan."
            "ms" -> "Bercakap dekat dengan telefon. Fon telinga akan memainkan terjemahan."
            "tr" -> "Lütfen telefona yakın konuşun. Kulaklıklar çeviriyi oynatacaktır."
            "it" -> "Parla vicino al telefono. Gli auricolari riprodurranno la traduzione."
            "nl" -> "Spreek dicht bij de telefoon. De oordopjes spelen de vertaling af."
            "pl" -> "Mów blisko telefonu. Słuchawki odtworzą tłumaczenie."
            "hi" -> "कृपया फ़ोन के पास बोलें। ईयरबड अनुवाद चलाएँगे।"
            "ar" -> "تحدث بالقرب من الهاتف. ستشغل سماعات الأذن الترجمة."
            "ta" -> "தொலைபேசியிற்கு அருகில் பேசுங்கள். இயர்பட்கள் மொழிபெயர்ப்பை இயக்கும்."
            "te" -> "దయచేసి ఫోన్\u200cకు దగ్గరగా మాట్లాడండి. ఇయర్\u200cబడ్\u200cలు అనువాదాన్ని ప్లే చేస్తాయి."
            "hu" -> "Beszéljen a telefon közelében. A fülhallgató lejátssza a fordítást."
            "ro" -> "Vorbiți aproape de telefon. Căștile vor reda traducerea."
            "da" -> "Tal tæt på telefonen. Øretelefonerne afspiller oversættelsen."
            "nb" -> "Snakk nær telefonen. Øreproppene spiller av oversettelsen."
            "sv" -> "Tala nära telefonen. Hörlurarna spelar upp översättningen."
            "fi" -> "Puhu lähellä puhelinta. Kuulokkeet toistavat käännöksen."
            "cs" -> "Mluvte blízko telefonu. Sluchátka přehrají překlad."
            "sk" -> "Hovorte blízko telefónu. Slúchadlá prehrajú preklad."
            "hr" -> "Govorite blizu telefona. Slušalice će reproducirati prijevod."
            "sl" -> "Govorite blizu telefona. Slušalke bodo predvajale prevod."
            "el" -> "Μιλήστε κοντά στο τηλέφωνο. Τα ακουστικά θα αναπαράγουν τη μετάφραση."
            "bg" -> "Говорете близо до телефона. Слушалките ще възпроизведат превода."
            "uk" -> "Говоріть поруч із телефоном. Навушники відтворять переклад."
            "fa" -> "لطفاً نزدیک تلفن صحبت کنید. ایربادها ترجمه را پخش می‌کنند."
            "ur" -> "فون کے قریب بولیں۔ ایئربڈز ترجمہ چلائیں گے۔"
            "he" -> "דבר קרוב לטלפון. האוזניות ישמיעו את התרגום."
            "ca" -> "Parleu a prop del telèfon. Els auriculars reproduiran la traducció."
            "kk" -> "Телефонға жақын сөйлеңіз. Құлаққаптар аударманы ойнатады."
            "km" -> "សូមនិយាយនៅជិតទូរសព្ទ។ កាសស្តាប់ត្រចៀកនឹងចាក់សំឡេងបកប្រែ។"
            "is" -> "Talaðu nálægt símanum. Heyrnartólin spila þýðinguna."
            "fil" -> "Magsalita malapit sa telepono. Ipe-play ng earbuds ang salin."
            else -> "Please speak close to the phone. The earbuds will play the translation."
        }
    }

    /**
     * Prompt asking the user to tap the microphone to start speaking. tipFor returns it whenever
     * listening is false.
     */
    fun getTapMicStartTip(code: String): String {
        // Checking Traditional before the switch gives the same results as the in-branch check
        // used by getIdleTip, because isTraditionalChinese is false for every non-zh prefix. For
        // example "zh-HK" returns here, and so does "zh-Hans-TW", since the substring test sees
        // "TW" and ignores the script subtag.
        if (isTraditionalChinese(code)) return "請點擊「麥克風」開始說話"
        // Traditional codes have already returned, so the "zh" entry below serves only codes
        // judged Simplified.
        return when (langPrefix(code)) {
            "zh" -> "请点击“麦克风”开始说话"
            "en" -> "Please tap the microphone to start speaking"
            "ja" -> "「マイク」をタップして話し始めてください"
            "ko" -> "마이크를 탭하여 말하기를 시작하세요"
            "th" -> "โปรดแตะไมโครโฟนเพื่อเริ่มพูด"
            "de" -> "Tippen Sie auf das Mikrofon, um zu sprechen"
            "fr" -> "Appuyez sur le microphone pour commencer à parler"
            "ru" -> "Нажмите на микрофон, чтобы начать говорить"
            "es" -> "Toca el micrófono para empezar a hablar"
            "pt" -> "Toque no microfone para começar a falar"
            "vi" -> "Vui lòng chạm vào micrô để bắt đầu nói"
            "id" -> "Ketuk mikrofon untuk mulai berbicara"
            "ms" -> "Ketik mikrofon untuk mula bercakap"
            "tr" -> "Konuşmaya başlamak için mikrofona dokunun"
            "it" -> "Tocca il microfono per iniziare a parlare"
            "nl" -> "Tik op de microfoon om te beginnen met spreken"
            "pl" -> "Dotknij mikrofonu, aby zacząć mówić"
            "hi" -> "बोलना शुरू करने के लिए माइक्रोफ़ोन पर टैप करें"
            "ar" -> "انقر على الميكروفون لبدء التحدث"
            "ta" -> "பேசத் தொடங்க மைக்ரோஃபோனைத் தட்டவும்"
            "te" -> "మాట్లాడటం ప్రారంభించడానికి మైక్రోఫోన్\u200cను ట్యాప్ చేయండి"
            "hu" -> "A beszéd megkezdéséhez koppintson a mikrofonra"
            "ro" -> "Atingeți microfonul pentru a începe să vorbiți"
            "da" -> "Tryk på mikrofonen for at begynde at tale"
            "nb" -> "Trykk på mikrofonen for å begynne å snakke"
            "sv" -> "Tryck på mikrofonen för att börja prata"
            "fi" -> "Aloita puhuminen napauttamalla mikrofonia"
            "cs" -> "Klepnutím na mikrofon začněte mluvit"
            "sk" -> "Ťuknutím na mikrofón začnite hovoriť"
            "hr" -> "Dodirnite mikrofon za početak govora"
            "sl" -> "Tapnite mikrofon, da začnete govoriti"
            "el" -> "Πατήστε το μικρόφωνο για να αρχίσετε να μιλάτε"
            "bg" -> "Докоснете микрофона, за да започнете да говорите"
            "uk" -> "Натисніть на мікрофон, щоб почати говорити"
            "fa" -> "برای شروع صحبت، روی میکروفون بزنید"
            "ur" -> "بولنا شروع کرنے کے لیے مائیکروفون پر ٹیپ کریں"
            "he" -> "הקש על המיקרופון כדי להתחיל לדבר"
            "ca" -> "Toqueu el micròfon per començar a parlar"
            "kk" -> "Сөйлеуді бастау үшін микрофонды түртіңіз"
            "km" -> "សូមចុចមីក្រូហ្វូនដើម្បីចាប់ផ្តើមនិយាយ"
            "is" -> "Pikkaðu á hljóðnemann til að byrja að tala"
            "fil" -> "I-tap ang mikropono para magsimulang magsalita"
            else -> "Please tap the microphone to start speaking"
        }
    }

    /**
     * Status text saying the phone is playing the translation. textFor returns it for
     * PHONE_PLAYING.
     */
    fun getPhonePlayingTip(code: String): String {
        // Here the Traditional test sits inside the "zh" branch, so it runs only for zh-prefixed
        // codes. "zh-TW" gives the Traditional line. "zh-SG" contains none of TW, HK, MO or Hant
        // and does not start with zh-CN, so it gives the Simplified one.
        return when (langPrefix(code)) {
            "zh" -> if (isTraditionalChinese(code)) "手機正在播放翻譯" else "手机正在播放翻译"
            "en" -> "The phone is playing the translation"
            "ja" -> "スマートフォンから翻訳が再生されています"
            "ko" -> "휴대폰에서 번역이 재생 중입니다"
            "th" -> "โทรศัพท์กำลังเล่นคำแปล"
            "de" -> "Das Smartphone gibt die Übersetzung wieder"
            "fr" -> "Le téléphone diffuse la traduction"
            "ru" -> "Телефон воспроизводит перевод"
            "es" -> "El teléfono está reproduciendo la traducción"
            "pt" -> "O celular está reproduzindo a tradução"
            "vi" -> "Điện thoại đang phát bản dịch"
            "id" -> "Ponsel sedang memutar terjemahan"
            "ms" -> "Telefon sedang memainkan terjemahan"
            "tr" -> "Telefon çeviriyi oynatıyor"
            "it" -> "Il telefono sta riproducendo la traduzione"
            "nl" -> "De telefoon speelt de vertaling af"
            "pl" -> "Telefon odtwarza tłumaczenie"
            "hi" -> "फ़ोन अनुवाद चला रहा है"
            "ar" -> "الهاتف يشغّل الترجمة"
            "ta" -> "தொலைபேசி மொழிபெயர்ப்பை இயக்குகிறது"
            "te" -> "ఫోన్ అనువాదాన్ని ప్లే చేస్తోంది"
            "hu" -> "A telefon lejátssza a fordítást"
            "ro" -> "Telefonul redă traducerea"
            "da" -> "Telefonen afspiller oversættelsen"
            "nb" -> "Telefonen spiller av oversettelsen"
            "sv" -> "Telefonen spelar upp översättningen"
            "fi" -> "Puhelin toistaa käännöstä"
            "cs" -> "Telefon přehrává překlad"
            "sk" -> "Telefón prehráva preklad"
            "hr" -> "Telefon reproducira prijevod"
            "sl" -> "Telefon predvaja prevod"
            "el" -> "Το τηλέφωνο αναπαράγει τη μετάφραση"
            "bg" -> "Телефонът възпроизвежда превода"
            "uk" -> "Телефон відтворює переклад"
            "fa" -> "تلفن در حال پخش ترجمه است"
            "ur" -> "فون ترجمہ چلا رہا ہے"
            "he" -> "הטלפון משמיע את התרגום"
            "ca" -> "El telèfon està reproduint la traducció"
            "kk" -> "Телефон аударманы ойнатып жатыр"
            "km" -> "ទូរសព្ទកំពុងចាក់សំឡេងបកប្រែ"
            "is" -> "Síminn spilar þýðinguna"
            "fil" -> "Pine-play ng telepono ang salin"
            else -> "The phone is playing the translation"
        }
    }

    /**
     * Status text saying the earbuds are playing the translation. textFor returns it for
     * EARBUDS_PLAYING; the lookup has the same shape as getPhonePlayingTip.
     */
    fun getEarbudsPlayingTip(code: String): String {
        // The "en" entry and else return the same string, so callers cannot tell an English code
        // from an unknown one by the text.
        return when (langPrefix(code)) {
            "zh" -> if (isTraditionalChinese(code)) "耳機正在播放翻譯" else "耳机正在播放翻译"
            "en" -> "Earbuds are playing the translation"
            "ja" -> "イヤホンで翻訳が再生されています"
            "ko" -> "이어폰에서 번역이 재생 중입니다"
            "th" -> "หูฟังกำลังเล่นคำแปล"
            "de" -> "Die Ohrhörer geben die Übersetzung wieder"
            "fr" -> "Les écouteurs diffusent la traduction"
            "ru" -> "Наушники воспроизводят перевод"
            "es" -> "Los auriculares están reproduciendo la traducción"
            "pt" -> "Os fones de ouvido estão reproduzindo a tradução"
            "vi" -> "Tai nghe đang phát bản dịch"
            "id" -> "Earbud sedang memutar terjemahan"
            "ms" -> "Fon telinga sedang memainkan terjemahan"
            "tr" -> "Kulaklıklar çeviriyi oynatıyor"
            "it" -> "Gli auricolari stanno riproducendo la traduzione"
            "nl" -> "De oordopjes spelen de vertaling af"
            "pl" -> "Słuchawki douszne odtwarzają tłumaczenie"
            "hi" -> "ईयरबड्स अनुवाद चला रहे हैं"
            "ar" -> "سماعات الأذن تشغّل الترجمة"
            "ta" -> "இயர்பட்கள் மொழிபெயர்ப்பை இயக்குகின்றன"
            "te" -> "ఇయర్\u200cబడ్స్ అనువాదాన్ని ప్లే చేస్తున్నాయి"
            "hu" -> "A fülhallgató lejátssza a fordítást"
            "ro" -> "Căștile redau traducerea"
            "da" -> "Øretelefonerne afspiller oversættelsen"
            "nb" -> "Øreproppene spiller av oversettelsen"
            "sv" -> "Hörlurarna spelar upp översättningen"
            "fi" -> "Kuulokkeet toistavat käännöstä"
            "cs" -> "Sluchátka přehrávají překlad"
            "sk" -> "Slúchadlá prehrávajú preklad"
            "hr" -> "Slušalice reproduciraju prijevod"
            "sl" -> "Slušalke predvajajo prevod"
            "el" -> "Τα ακουστικά αναπαράγουν τη μετάφραση"
            "bg" -> "Слушалките възпроизвеждат превода"
            "uk" -> "Навушники відтворюють переклад"
            "fa" -> "ایربادها در حال پخش ترجمه هستند"
            "ur" -> "ایئربڈز ترجمہ چلا رہے ہیں"
            "he" -> "האוזניות משמיעות את התרגום"
            "ca" -> "Els auriculars estan reproduint la traducció"
            "kk" -> "Құлаққаптар аударманы ойнатып жатыр"
            "km" -> "កាសស្តាប់ត្រចៀកកំពុងចាក់សំឡេងបកប្រែ"
            "is" -> "Heyrnartólin spila þýðinguna"
            "fil" -> "Pine-play ng mga earbud ang salin"
            else -> "Earbuds are playing the translation"
        }
    }

    /**
     * Start prompt whose wording depends on where the translated audio will play: the earbuds when
     * playOnEarbuds is true, otherwise the phone.
     */
    fun getReadyTip(code: String, playOnEarbuds: Boolean): String {
        // With earbud playback the text is exactly getListeningTip's, including its Traditional
        // Chinese handling. The switch below therefore only ever produces phone-playback wording.
        if (playOnEarbuds) {
            return getListeningTip(code)
        }
        // Phone-playback wording. For "zh-MO" the "zh" branch gives Traditional text, and for bare
        // "zh" it gives Simplified. An unknown prefix gets the English sentence, which is the same
        // as the "en" entry.
        return when (langPrefix(code)) {
            "zh" -> if (isTraditionalChinese(code)) "請靠近手機說話，手機將會播放譯文" else "请靠近手机说话，手机将会播放译文"
            "en" -> "Speak to phone, the phone will play the translated audio"
            "ja" -> "スマートフォンに近づいて話してください。スマートフォンから翻訳音声が再生されます。"
            "ko" -> "휴대폰 가까이에서 말하세요. 휴대폰에서 번역 음성이 재생됩니다."
            "th" -> "พูดใกล้โทรศัพท์ โทรศัพท์จะเล่นเสียงแปล"
            "de" -> "Sprechen Sie nahe am Smartphone. Das Smartphone gibt die Audioübersetzung wieder."
            "fr" -> "Parlez près du téléphone. Le téléphone diffusera l’audio traduit."
            "ru" -> "Говорите рядом с телефоном. Телефон воспроизведёт переведённую аудиозапись."
            "es" -> "Habla cerca del teléfono. El teléfono reproducirá el audio traducido."
            "pt" -> "Fale perto do celular. O celular reproduzirá o áudio traduzido."
            "vi" -> "Hãy nói gần điện thoại. Điện thoại sẽ phát âm thanh đã dịch."
            "id" -> "Bicaralah di dekat ponsel. Ponsel akan memutar audio terjemahan."
            "ms" -> "Bercakap dekat dengan telefon. Telefon akan memainkan audio terjemahan."
            "tr" -> "Telefona yakın konuşun. Telefon çevrilmiş sesi oynatacaktır."
            "it" -> "Parla vicino al telefono. Il telefono riprodurrà l'audio tradotto."
            "nl" -> "Spreek dicht bij de telefoon. De telefoon speelt de vertaalde audio af."
            "pl" -> "Mów blisko telefonu. Telefon odtworzy przetłumaczony dźwięk."
            "hi" -> "फ़ोन के पास बोलें। फ़ोन अनुवादित ऑडियो चलाएगा।"
            "ar" -> "تحدث بالقرب من الهاتف. سيشغّل الهاتف الترجمة الصوتية."
            "ta" -> "தொலைபேசிக்கு அருகில் பேசுங்கள். தொலைபேசி மொழிபெயர்க்கப்பட்ட ஒலியை இயக்கும்."
            "te" -> "ఫోన్\u200cకు దగ్గరగా మాట్లాడండి. ఫోన్ అనువదించిన ఆడియోను ప్లే చేస్తుంది."
            "hu" -> "Beszéljen a telefon közelében. A telefon lejátssza a lefordított hangot."
            "ro" -> "Vorbiți aproape de telefon. Telefonul va reda sunetul tradus."
            "da" -> "Tal tæt på telefonen. Telefonen afspiller den oversatte lyd."
            "nb" -> "Snakk nær telefonen. Telefonen spiller av den oversatte lyden."
            "sv" -> "Tala nära telefonen. Telefonen spelar upp det översatta ljudet."
            "fi" -> "Puhu lähellä puhelinta. Puhelin toistaa käännetyn äänen."
            "cs" -> "Mluvte blízko telefonu. Telefon přehraje přeložený zvuk."
            "sk" -> "Hovorte blízko telefónu. Telefón prehrá preložený zvuk."
            "hr" -> "Govorite blizu telefona. Telefon će reproducirati prevedeni zvuk."
            "sl" -> "Govorite blizu telefona. Telefon bo predvajal prevedeni zvok."
            "el" -> "Μιλήστε κοντά στο τηλέφωνο. Το τηλέφωνο θα αναπαράγει τον μεταφρασμένο ήχο."
            "bg" -> "Говорете близо до телефона. Телефонът ще възпроизведе аудио превода."
            "uk" -> "Говоріть поруч із телефоном. Телефон відтворить перекладене аудіо."
            "fa" -> "نزدیک تلفن صحبت کنید. تلفن صدای ترجمه‌شده را پخش می‌کند."
            "ur" -> "فون کے قریب بولیں۔ فون ترجمہ شدہ آڈیو چلائے گا۔"
            "he" -> "דבר קרוב לטלפון. הטלפון ישמיע את האודיו המתורגם."
            "ca" -> "Parleu a prop del telèfon. El telèfon reproduirà l'àudio traduït."
            "kk" -> "Телефонға жақын сөйлеңіз. Телефон аударылған аудионы ойнатады."
            "km" -> "សូមនិយាយនៅជិតទូរសព្ទ។ ទូរសព្ទនឹងចាក់សំឡេងបកប្រែ។"
            "is" -> "Talaðu nálægt símanum. Síminn spilar þýdda hljóðið."
            "fil" -> "Magsalita malapit sa telepono. Ipe-play ng telepono ang isinaling audio."
            else -> "Speak to phone, the phone will play the translated audio"
        }
    }

    /**
     * Status text saying that automatic playback of translations is paused.
     */
    fun getStatusAutoPlayPausedTip(code: String): String {
        // "zh-Hant" returns here through the Hant substring. "zh-CN" also returns here when the
        // device tag is, for example, "zh-Hant-CN", and otherwise continues to the Simplified
        // entry.
        if (isTraditionalChinese(code)) return "已暫停自動播放譯文"
        // Same prefix table as the other lookups, so adding a language means adding an entry to
        // each function separately; a function without the entry falls back to English.
        return when (langPrefix(code)) {
            "zh" -> "已暂停自动播放译文"
            "en" -> "Auto-play translation paused"
            "ja" -> "翻訳の自動再生を一時停止しました"
            "ko" -> "번역 자동 재생이 일시 중지됨"
            "th" -> "หยุดเล่นคำแปลอัตโนมัติชั่วคราวแล้ว"
            "vi" -> "Đã tạm dừng tự động phát bản dịch"
            "id" -> "Putar otomatis terjemahan dijeda"
            "ms" -> "Main automatik terjemahan dijeda"
            "tr" -> "Çevirinin otomatik oynatılması duraklatıldı"
            "fr" -> "Lecture automatique de la traduction en pause"
            "de" -> "Automatische Übersetzungswiedergabe pausiert"
            "es" -> "Reproducción automática de la traducción en pausa"
            "pt" -> "Reprodução automática da tradução pausada"
            "it" -> "Riproduzione automatica della traduzione in pausa"
            "nl" -> "Automatisch afspelen van vertaling gepauzeerd"
            "pl" -> "Automatyczne odtwarzanie tłumaczenia wstrzymane"
            "ru" -> "Автовоспроизведение перевода приостановлено"
            "hi" -> "अनुवाद का ऑटो-प्ले रोक दिया गया है"
            "ar" -> "تم إيقاف التشغيل التلقائي للترجمة مؤقتًا"
            "ta" -> "மொழிபெயர்ப்பின் தானியங்கு இயக்கம் இடைநிறுத்தப்பட்டது"
            "te" -> "అనువాదం ఆటో-ప్లే నిలిపివేయబడింది"
            "hu" -> "A fordítás automatikus lejátszása szünetel"
            "ro" -> "Redarea automată a traducerii este întreruptă"
            "da" -> "Automatisk afspilning af oversættelsen er sat på pause"
            "nb" -> "Automatisk avspilling av oversettelsen er satt på pause"
            "sv" -> "Automatisk uppspelning av översättningen pausad"
            "fi" -> "Käännöksen automaattinen toisto on keskeytetty"
            "cs" -> "Automatické přehrávání překladu pozastaveno"
            "sk" -> "Automatické prehrávanie prekladu pozastavené"
            "hr" -> "Automatska reprodukcija prijevoda je pauzirana"
            "sl" -> "Samodejno predvajanje prevoda je začasno ustavljeno"
            "el" -> "Η αυτόματη αναπαραγωγή της μετάφρασης έχει τεθεί σε παύση"
            "bg" -> "Автоматичното възпроизвеждане на превода е на пауза"
            "uk" -> "Автовідтворення перекладу призупинено"
            "fa" -> "پخش خودکار ترجمه متوقف شد"
            "ur" -> "ترجمے کا خودکار پلے روک دیا گیا ہے"
            "he" -> "ההפעלה האוטומטית של התרגום הושהתה"
            "ca" -> "Reproducció automàtica de la traducció en pausa"
            "kk" -> "Аударманы автоматты түрде ойнату кідіртілді"
            "km" -> "បានផ្អាកការចាក់សំឡេងបកប្រែដោយស្វ័យប្រវត្តិ"
            "is" -> "Sjálfvirk spilun þýðingar er í bið"
            "fil" -> "Naka-pause ang auto-play ng salin"
            else -> "Auto-play translation paused"
        }
    }

    /**
     * Status text saying a translation is playing and asking the user to speak in a moment.
     */
    fun getStatusPlayingWaitTip(code: String): String {
        // Early Traditional return, with the same matching rules as in getTapMicStartTip. "zh-MO"
        // and "zh-Hant-HK" return here, while "zh" and "zh-SG" reach the Simplified entry.
        if (isTraditionalChinese(code)) return "正在播放譯文，請稍後發言"
        // Case matters only in the Traditional test, not in the prefix. "ZH-tw" has prefix "zh"
        // but no uppercase "TW", so it lands on the Simplified entry below.
        return when (langPrefix(code)) {
            "zh" -> "正在播放译文，请稍后发言"
            "en" -> "Translation is playing. Please speak in a moment"
            "ja" -> "訳文を再生中です。少し待ってから発言してください"
            "ko" -> "번역문을 재생 중입니다. 잠시 후 말씀해 주세요"
            "th" -> "กำลังเล่นคำแปล โปรดพูดอีกครั้งในอีกสักครู่"
            "vi" -> "Bản dịch đang được phát. Vui lòng nói sau giây lát"
            "id" -> "Terjemahan sedang diputar. Silakan bicara sebentar lagi"
            "ms" -> "Terjemahan sedang dimainkan. Sila bercakap sebentar lagi"
            "tr" -> "Çeviri oynatılıyor. Lütfen biraz sonra konuşun"
            "fr" -> "La traduction est en cours de lecture. Veuillez parler dans un instant"
            "de" -> "Die Übersetzung wird abgespielt. Bitte sprechen Sie gleich weiter"
            "es" -> "La traducción se está reproduciendo. Habla dentro de un momento"
            "pt" -> "A tradução está sendo reproduzida. Fale daqui a pouco"
            "it" -> "La traduzione è in riproduzione. Parla tra un momento"
            "nl" -> "De vertaling wordt afgespeeld. Spreek over een moment"
            "pl" -> "Tłumaczenie jest odtwarzane. Odezwij się za chwilę"
            "ru" -> "Перевод воспроизводится. Пожалуйста, говорите чуть позже"
            "hi" -> "अनुवाद चल रहा है। कृपया थोड़ी देर बाद बोलें"
            "ar" -> "يتم تشغيل الترجمة. يرجى التحدث بعد قليل"
            "ta" -> "மொழிபெயர்ப்பு ஒலிக்கிறது. சிறிது நேரத்தில் பேசுங்கள்"
            "te" -> "అనువాదం ప్లే అవుతోంది. దయచేసి కొద్దిసేపటి తర్వాత మాట్లాడండి"
            "hu" -> "A fordítás lejátszása folyamatban van. Kérjük, szólaljon meg később"
            "ro" -> "Traducerea este redată. Vă rugăm să vorbiți peste un moment"
            "da" -> "Oversættelsen afspilles. Tal venligst om lidt"
            "nb" -> "Oversettelsen spilles av. Snakk om et øyeblikk"
            "sv" -> "Översättningen spelas upp. Tala om en stund"
            "fi" -> "Käännöstä toistetaan. Puhu hetken kuluttua"
            "cs" -> "Přehrává se překlad. Mluvte prosím za chvíli"
            "sk" -> "Preklad sa prehráva. Hovorte prosím o chvíľu"
            "hr" -> "Prijevod se reproducira. Govorite za trenutak"
            "sl" -> "Prevod se predvaja. Spregovorite čez trenutek"
            "el" -> "Η μετάφραση αναπαράγεται. Μιλήστε σε λίγο"
            "bg" -> "Преводът се възпроизвежда. Моля, говорете след малко"
            "uk" -> "Переклад відтворюється. Будь ласка, говоріть трохи пізніше"
            "fa" -> "ترجمه در حال پخش است. لطفاً کمی بعد صحبت کنید"
            "ur" -> "ترجمہ چل رہا ہے۔ براہ کرم تھوڑی دیر بعد بولیں"
            "he" -> "התרגום מתנגן. נא לדבר בעוד רגע"
            "ca" -> "S'està reproduint la traducció. Parleu d'aquí a un moment"
            "kk" -> "Аударма ойнатылуда. Сәлден кейін сөйлеңіз"
            "km" -> "កំពុងចាក់សំឡេងបកប្រែ។ សូមរង់ចាំបន្តិចសិន មុននឹងនិយាយ"
            "is" -> "Þýðingin er í spilun. Talaðu eftir smá stund"
            "fil" -> "Pina-play ang salin. Magsalita muli mamaya"
            else -> "Translation is playing. Please speak in a moment"
        }
    }

    /**
     * Status text saying audio is being captured and translated. textFor returns it for PICKUP.
     */
    fun getStatusPickupTranslatingTip(code: String): String {
        // A "zh-CN" code on a device whose tag is "zh-Hant-HK" returns the Traditional string
        // here, because the default locale tag contains "Hant". The same code on a device tagged
        // "zh-Hans-CN" goes on to the Simplified entry.
        if (isTraditionalChinese(code)) return "收音翻譯中..."
        // Each Chinese variant has its own hand-written string in this function, not a character
        // conversion of the other, so both entries need editing when the wording changes.
        return when (langPrefix(code)) {
            "zh" -> "拾音翻译中..."
            "en" -> "Capturing and translating..."
            "ja" -> "集音して翻訳中..."
            "ko" -> "음성을 수음하고 번역 중..."
            "th" -> "กำลังรับเสียงและแปล..."
            "vi" -> "Đang thu âm và dịch..."
            "id" -> "Menangkap audio dan menerjemahkan..."
            "ms" -> "Sedang menangkap audio dan menterjemah..."
            "tr" -> "Ses alınıyor ve çevriliyor..."
            "fr" -> "Captation et traduction en cours..."
            "de" -> "Audioaufnahme und Übersetzung läuft..."
            "es" -> "Captando audio y traduciendo..."
            "pt" -> "Captando áudio e traduzindo..."
            "it" -> "Acquisizione audio e traduzione in corso..."
            "nl" -> "Audio opnemen en vertalen..."
            "pl" -> "Przechwytywanie dźwięku i tłumaczenie..."
            "ru" -> "Захват звука и перевод..."
            "hi" -> "ऑडियो कैप्चर और अनुवाद किया जा रहा है..."
            "ar" -> "جارٍ التقاط الصوت والترجمة..."
            "ta" -> "ஒலியைப் பிடித்து மொழிபெயர்க்கிறது..."
            "te" -> "ఆడియోను సేకరించి అనువదిస్తోంది..."
            "hu" -> "Hang rögzítése és fordítás..."
            "ro" -> "Se captează audio și se traduce..."
            "da" -> "Optager lyd og oversætter..."
            "nb" -> "Fanger opp lyd og oversetter..."
            "sv" -> "Fångar upp ljud och översätter..."
            "fi" -> "Ääntä tallennetaan ja käännetään..."
            "cs" -> "Snímání zvuku a překlad..."
            "sk" -> "Snímanie zvuku a preklad..."
            "hr" -> "Snimanje zvuka i prevođenje..."
            "sl" -> "Zajemanje zvoka in prevajanje..."
            "el" -> "Γίνεται λήψη ήχου και μετάφραση..."
            "bg" -> "Улавяне на звук и превод..."
            "uk" -> "Захоплення аудіо та переклад..."
            "fa" -> "در حال دریافت صدا و ترجمه..."
            "ur" -> "آڈیو پکڑ کر ترجمہ کیا جا رہا ہے..."
            "he" -> "קולט שמע ומתרגם..."
            "ca" -> "Captant àudio i traduint..."
            "kk" -> "Дыбыс жазылып, аударылуда..."
            "km" -> "កំពុងទទួលសំឡេង និងបកប្រែ..."
            "is" -> "Tekur upp hljóð og þýðir..."
            "fil" -> "Kinukuha ang audio at isinasalin..."
            else -> "Capturing and translating..."
        }
    }

    /**
     * Returns the default locale as a BCP 47 tag such as "en-US" or "zh-Hant-TW", the hyphenated
     * form that langPrefix splits. A locale with no language gives "und", which matches no branch
     * and so yields English in every lookup.
     */
    fun systemLangCode(): String {
        // Read fresh on each call, with no caching, so a later locale change is reflected the next
        // time this runs.
        return Locale.getDefault().toLanguageTag()
    }

    /**
     * Picks one of the two speaking prompts. listening true gives the earbud-playback listening
     * tip, and false gives the tap-the-microphone tip; both use the same language matching.
     */
    fun tipFor(code: String, listening: Boolean): String {
        return if (listening) getListeningTip(code) else getTapMicStartTip(code)
    }

    /**
     * Maps a pickup or playback status to its text in langCode, passing langCode unchanged to the
     * matching lookup.
     */
    fun textFor(kind: DualEarbudsStatusKind, langCode: String): String {
        // The when is an expression with no else branch, so adding a constant to
        // DualEarbudsStatusKind stops this from compiling until a branch is added here.
        return when (kind) {
            // HIDDEN yields an empty string rather than null, so every status produces a non-null
            // String regardless of langCode.
            DualEarbudsStatusKind.HIDDEN -> ""
            DualEarbudsStatusKind.PICKUP -> getStatusPickupTranslatingTip(langCode)
            DualEarbudsStatusKind.PHONE_PLAYING -> getPhonePlayingTip(langCode)
            DualEarbudsStatusKind.EARBUDS_PLAYING -> getEarbudsPlayingTip(langCode)
        }
    }
}
