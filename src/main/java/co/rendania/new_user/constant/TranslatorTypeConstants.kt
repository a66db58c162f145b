/*
 * Supplies the fixed text for a scripted three-turn practice dialogue with one of four translator
 * personas. Each persona has a display name, three questions in its own language, and for each
 * question a sample-reply tip in the user's language. Public methods take a TranslatorType and
 * branch with exhaustive when expressions. The tip methods then hand the language code to one of
 * twelve private lookups keyed by persona and turn. Every lookup keeps only the part of the code
 * before the first hyphen, splits Chinese by a "CN" check, and falls back to English.
 */
package co.rendania.new_user.constant

/**
 * A Kotlin object is one shared instance. This one holds only constants and functions that read
 * nothing but their arguments, so nothing is stored between calls and the methods can be called
 * from any thread in any order.
 */
object TranslatorTypeConstants {

    /**
     * Display names returned by getTranslatorName, one per TranslatorType. Each constant's prefix
     * matches the enum constant with the same prefix: ZH_NAME goes with TYPE_ZH, EN_NAME with
     * TYPE_EN, and so on.
     */
    const val ZH_NAME = "林曦"
    const val EN_NAME = "Lucy"
    const val ES_NAME = "Amaya"
    const val JA_NAME = "さくらこ"

    /**
     * Selects the persona. The suffix is the language the persona's questions are written in, not
     * the user's language. Every public method here uses a when expression over all four constants
     * as its value. Adding a constant therefore stops each of those methods from compiling until a
     * branch is written for it.
     */
    enum class TranslatorType {
        TYPE_EN,
        TYPE_ES,
        TYPE_ZH,
        TYPE_JA
    }

    /**
     * Returns the suggested reply for the persona's first question. The type picks which question
     * the tip answers, and the code picks the language the whole tip is written in, including the
     * quoted sample sentence. For example, TYPE_ES with "fr-FR" reaches getEsSelfFirstTipsByLang
     * and returns the French tip about going to Bali. That tip answers the Spanish question about
     * a favourite travel destination.
     */
    fun getSelfFirstTalkTips(type: TranslatorType,code:String): String {
        // Each branch only delegates and passes the code through unchanged. All handling of
        // casing, separators and fallback is therefore done by the private lookups.
        return when (type) {
            TranslatorType.TYPE_EN -> {
                getEnSelfFirstTipsByLang(code)
            }

            TranslatorType.TYPE_ES -> {
                getEsSelfFirstTipsByLang(code)
            }

            TranslatorType.TYPE_ZH -> {
                getZhSelfFirstTipsByLang(code)
            }

            TranslatorType.TYPE_JA -> {
                getJaSelfFirstTipsByLang(code)
            }

        }
    }

    /**
     * Second-turn tips, meant to be shown with getTranslatorSecondTalk for the same type. The
     * dispatch and the fallback work as in getSelfFirstTalkTips. For example, TYPE_JA with "ko-KR"
     * returns the Korean sample reply about having clients worldwide. That reply answers the
     * Japanese question about foreign clients.
     */
    fun getSelfSecondTalkTips(type: TranslatorType,code:String): String {
        return when (type) {
            TranslatorType.TYPE_EN -> {
                getEnSelfSecondTipsByLang(code)
            }

            TranslatorType.TYPE_ES -> {
                getEsSelfSecondTipsByLang(code)
            }

            TranslatorType.TYPE_ZH -> {
                getZhSelfSecondTipsByLang(code)
            }

            TranslatorType.TYPE_JA -> {
                getJaSelfSecondTipsByLang(code)
            }

        }
    }

    /**
     * Third-turn tips, meant to be shown with getTranslatorThirdTalk. The English persona's third
     * lookup has no "tr", "nl", "vi" or "uk" branch. So TYPE_EN with "vi-VN" returns the English
     * fallback sentence, while TYPE_ES with "vi-VN" returns a Vietnamese tip.
     */
    fun getSelfThirdTalkTips(type: TranslatorType,code:String): String {
        return when (type) {
            TranslatorType.TYPE_EN -> {
                getEnSelfThirdTipsByLang(code)
            }

            TranslatorType.TYPE_ES -> {
                getEsSelfThirdTipsByLang(code)
            }

            TranslatorType.TYPE_ZH -> {
                getZhSelfThirdTipsByLang(code)
            }

            TranslatorType.TYPE_JA -> {
                getJaSelfThirdTipsByLang(code)
            }
        }
    }

    /**
     * The persona's opening question, always in the persona's own language whatever the user's
     * language is. The suggested answer to it comes from getSelfFirstTalkTips with the same type.
     */
    fun getTranslatorFirstTalk(type: TranslatorType): String {
        return when (type) {
            TranslatorType.TYPE_EN -> {
                "What's the weather like today?"
            }

            TranslatorType.TYPE_ES -> {
                "¿Cuál es su destino favorito para un viaje?"
            }

            TranslatorType.TYPE_ZH -> {
                "你觉得学习一门新的语言难吗？"
            }

            TranslatorType.TYPE_JA -> {
                "あなたはどの業界で働いていますか？"
            }
        }
    }

    /**
     * The second question, whose suggested answer comes from getSelfSecondTalkTips. Each persona's
     * three questions follow on from one another; the Spanish ones go from destination to timing
     * to companions. Nothing in this object enforces that order, so the caller must keep the turn
     * index consistent between the question and the tip.
     */
    fun getTranslatorSecondTalk(type: TranslatorType): String {
        return when (type) {
            TranslatorType.TYPE_EN -> {
                "Are you planning on going out?"
            }

            TranslatorType.TYPE_ES -> {
                "Si tuviera la oportunidad, ¿cuándo viajaría?"
            }

            TranslatorType.TYPE_ZH -> {
                "如果可以的话，你想学习哪一种语言？"
            }

            TranslatorType.TYPE_JA -> {
                "外国人のクライアントはいますか？"
            }
        }
    }

    /**
     * Maps the persona to its name constant. The name is not localized; the user's language code
     * plays no part here.
     */
    fun getTranslatorName(type: TranslatorType): String {
        return when (type) {
            TranslatorType.TYPE_EN -> {
                EN_NAME
            }

            TranslatorType.TYPE_ES -> {
                ES_NAME
            }

            TranslatorType.TYPE_ZH -> {
                ZH_NAME
            }

            TranslatorType.TYPE_JA -> {
                JA_NAME
            }
        }
    }

    /**
     * The third and last question for each persona; this object defines exactly three turns. The
     * later tips build on earlier sample answers: the English third tip has a picnic after the
     * hike suggested in the second.
     */
    fun getTranslatorThirdTalk(type: TranslatorType): String {
        return when (type) {
            TranslatorType.TYPE_EN -> {
                "Are you going out alone or with friends?"
            }

            TranslatorType.TYPE_ES -> {
                "¿Con quién le gustaría viajar?"
            }

            TranslatorType.TYPE_ZH -> {
                "你周围的朋友会外语吗？"
            }

            TranslatorType.TYPE_JA -> {
                "よく出張に行かれますか？"
            }
        }
    }

    /**
     * Tips for the English persona's weather question. The match key is the text before the first
     * "-": "pt-BR" gives "pt", and "de" with no hyphen stays "de". An empty code gives "" and
     * reaches the else branch. Matching is case-sensitive and splits only on hyphens, so "PT-br"
     * and "pt_BR" both get the English sentence. No lookup has an "en" branch, so English codes
     * such as "en-GB" also reach else.
     */
    private fun getEnSelfFirstTipsByLang(lang: String): String {
        // split always returns at least one element, so taking index 0 cannot fail, even for a
        // code with no hyphen or an empty code.
        return when (lang.split("-")[0]) {
            "zh" -> {
                // Chooses the simplified-character text when "CN" appears anywhere in the full
                // code, and the traditional-character text otherwise. "zh-CN" and "zh-Hans-CN"
                // give simplified; "zh-TW", "zh-HK", a bare "zh" and "zh-Hans" give traditional.
                // The test is case-sensitive, so "zh-cn" also gets traditional.
                if (lang.contains("CN")) {
                    "你可以这样说：“今天天气非常好，阳光很暖。”"
                } else {
                    "你可以這樣說：“今天天氣非常好，陽光很暖。”"
                }
            }

            "es" -> {
                "Podría decir: \"Hoy hay buen clima. Ha salido el sol.\""
            }

            "ja" -> {
                "こうやって答えることが出来ます。「今日は天気がとても良くて暖かいです。」"
            }

            "fr" -> {
                "Vous pourriez dire : « Il fait beau aujourd'hui. Le soleil brille. »"
            }

            "ko" -> {
                "\"오늘은 날씨가 아주 좋고 햇빛이 아주 따스합니다.\"라고 얘기하실 수 있습니다."
            }

            "de" -> {
                "Sie könnten sagen, „Das Wetter ist heute schön. Die Sonne scheint.“"
            }

            "pt" -> {
                "Poderá dizer: \"Está bom tempo hoje. O sol está a brilhar.\""
            }

            "it" -> {
                "Prova a dire \"C'è bel tempo oggi. Il sole splende.\""
            }

            "ru" -> {
                "Вы можете сказать, например: \"Сегодня прекрасная погода, солнце пригревает.\""
            }

            "tr" -> {
                "Şöyle diyebilirsiniz: \"Bugün hava çok güzel. Güneş parlıyor.\""
            }

            "nl" -> {
                "Je zou kunnen zeggen: \"Het is mooi weer vandaag. De zon schijnt.\""
            }

            "th" -> {
                "คุณสามารถพูดว่า \"วันนี้อากาศดีสุดๆ แสงแดดอุ่นมาก\""
            }

            "vi" -> {
                "Bạn có thể nói, \"Hôm nay trời đẹp. Mặt trời đang chiếu sáng.\""
            }

            "uk" -> {
                "Ви можете сказати: \"Сьогодні гарна погода. Сонце світить\"."
            }

            "sl" -> {
                "Lahko bi rekli: »Danes je lepo vreme. Sonce sije.«"
            }

            "sk" -> {
                "Môžete povedať: „Dnes je pekné počasie. Slnko svieti.“"
            }

            "cs" -> {
                "Mohli byste říct: „Dnes je pěkné počasí. Slunce svítí.“"
            }

            else -> "You could say, \"The weather's nice today. The sun is shining.\""
        }
    }

    /**
     * Tips for the English persona's second question, about going out. The sample answer proposes
     * a hike, which the third-turn tip then extends with a picnic. This lookup covers the same
     * seventeen prefixes as the first-turn lookup, so a code that is localized in turn one is also
     * localized in turn two.
     */
    private fun getEnSelfSecondTipsByLang(lang: String): String {
        return when (lang.split("-")[0]) {
            "zh" -> {
                // Each Chinese pair is the same sentence in two scripts. A wording change must
                // therefore be made to both strings, or simplified and traditional users will see
                // different content.
                if (lang.contains("CN")) {
                    "你可以这样说：“今天的天气很合适外出，我准备去徒步。”"
                } else {
                    "你可以這樣說：“今天的天氣很合適外出，我準備去徒步。”"
                }
            }

            "es" -> {
                "Podría decir: \"Es un lindo día para salir. Me voy de caminata.\""
            }

            "ja" -> {
                "こうやって答えることが出来ます。「今日の天気はお出かけにぴったりだから、ウォーキングに行く予定です。」"
            }

            "fr" -> {
                "Vous pourriez dire : « C'est une belle journée pour sortir. Je vais faire de la randonnée. »"
            }

            "ko" -> {
                "\"오늘 날씨가 외출하기에 적절한 것 같아 저는 워킹을 하려고 합니다.\"라고 얘기하실 수 있습니다."
            }

            "de" -> {
                "Sie könnten sagen, „Es ist ein schöner Tag zum draußen sein. Ich werde wandern gehen.“"
            }

            "pt" -> {
                "Poderá dizer: \"É um dia bom para sair. Vou fazer uma caminhada.\""
            }

            "it" -> {
                "Prova a dire \"È un bel giorno per stare all'aperto. Andrò a fare trekking.\""
            }

            "ru" -> {
                "Вы можете сказать, например: \"Это прекрасный день, чтобы выйти на улицу, и прогуляться.\""
            }

            "tr" -> {
                "Şöyle diyebilirsiniz: \"Dışarı çıkmak için güzel bir gün. Yürüyüşe çıkacağım.\""
            }

            "nl" -> {
                "Je kunt zeggen: \"Het is een mooie dag om naar buiten te gaan. Ik ga wandelen.\""
            }

            "th" -> {
                "คุณสามารถพูดว่า \"วันนี้อากาศเหมาะกับการออกไปข้างนอก ฉันเตรียมตัวออกไปเดินป่า\""
            }

            "vi" -> {
                "Bạn có thể nói, \"Thật tuyệt khi được ra ngoài ngày hôm nay. Tôi sẽ đi bộ đường dài.\""
            }

            "uk" -> {
                "Ви можете сказати: \"Сьогодні гарний день для прогулянки. Я йду в похід\"."
            }

            "sl" -> {
                "Lahko bi rekli: »Lep dan za pohod. Grem ven.«"
            }

            "sk" -> {
                "Môžete povedať: „Je pekný deň na vychádzku. Idem na turistiku.“"
            }

            "cs" -> {
                "Mohli byste říct: „Je hezký den na výlet. Jdu na túru.“"
            }

            else -> "You could say, \"It's a nice day to go out. I'm going hiking.\""
        }
    }

    /**
     * Tips for the English persona's third question. Only thirteen prefixes are listed here, and
     * "tr", "nl", "vi" and "uk" reach the else branch. For example, "uk-UA" splits to "uk",
     * matches no branch, and returns the English picnic sentence, although the first two
     * English-persona turns were in Ukrainian.
     */
    private fun getEnSelfThirdTipsByLang(lang: String): String {
        return when (lang.split("-")[0]) {
            "zh" -> {
                // This test runs only when the prefix is exactly "zh". A code like "en-CN" has the
                // prefix "en", never gets here, and returns English rather than simplified
                // Chinese.
                if (lang.contains("CN")) {
                    "你可以这样说：“我打算约上朋友，徒步结束后一起去野餐。”"
                } else {
                    "你可以這樣說：“我打算約上朋友，徒步結束後一起去野餐。”"
                }
            }

            "es" -> {
                "Podría decir: \"Tendré un picnic con mis amigos después de la caminata.\""
            }

            "ja" -> {
                "こうやって答えることが出来ます。「友達を誘って、ウォーキング後にピクニックに行く予定です。」"
            }

            "fr" -> {
                "Vous pourriez dire : « Je vais pique-niquer avec mes amis après la randonnée. »"
            }

            "ko" -> {
                "\"저는 친구들을 불러 워킹이 끝난 다음 같이 캠핑을 가려고 합니다.\"라고 얘기하실 수 있습니다."
            }

            "de" -> {
                "Sie könnten sagen, „Ich werde nach dem Wandern ein Piknick mit meinen Freunden haben.“"
            }

            "pt" -> {
                "Poderá dizer: \"Vou fazer um piquenique com uns amigos depois da caminhada.\""
            }

            "it" -> {
                "Prova a dire \"Farò un picnic con gli amici dopo il trekking.\""
            }

            "ru" -> {
                "Вы можете сказать, например: \"Я собираюсь встретиться с другом и устроить пикник после прогулки.\""
            }

            "th" -> {
                "คุณสามารถพูดว่า \"ฉันกะว่าจะนัดเพื่อน เดินป่าเสร็จแล้วไปปิกนิกกัน\""
            }

            "sk" -> {
                "Môžete povedať: „Po túre idem na piknik s priateľmi.“"
            }

            "cs" -> {
                "Mohli byste říct: „Po túře si udělám piknik s přáteli.“"
            }

            "sl" -> {
                "Lahko bi rekli: »Po pohodu bom imel piknik s prijatelji.«"
            }

            else -> "You could say, \"I'm going to have a picnic with friends after the hike.\""
        }
    }


    /**
     * Tips for the Spanish persona's first question, about a favourite destination. The sample
     * answer names one place, and the second and third tips refer back to it: when to go and who
     * to go with. Seventeen prefixes are listed, with the usual English fallback.
     */
    private fun getEsSelfFirstTipsByLang(lang: String): String {
        // Only the first subtag is compared, so script or region subtags never change the branch,
        // except through the Chinese "CN" test below.
        return when (lang.split("-")[0]) {
            "zh" -> {
                // Any code with a "zh" prefix and no "CN" gets the traditional text here. For
                // example, "zh-SG" returns the traditional-character Bali sentence.
                if (lang.contains("CN")) {
                    "你可以这样说：“我想去巴厘岛，听说那里很漂亮。”"
                } else {
                    "你可以這樣說：“我想去巴厘島，聽說那裡很漂亮。”"
                }
            }

            "es" -> {
                "Podría decir: \"Me gustaría ir a Bali. Dicen que es hermoso.\""
            }

            "ja" -> {
                "こうやって答えることが出来ます。「バリ島に行きたいです。あそこはすごく綺麗だと聞きました。」"
            }

            "fr" -> {
                "Vous pourriez dire : « J'aimerais aller à Bali. J'ai entendu dire que c'est beau là-bas. »"
            }

            "ko" -> {
                "\"발리 섬이 아주 이쁘다는 소리를 들은 적이 있어 발리 섬에 가보고 싶습니다.\"라고 얘기하실 수 있습니다."
            }

            "de" -> {
                "Sie könnten sagen, „Ich werde nach Bali gehen. Ich habe gehört, es ist dort wunderschön.“"
            }

            "pt" -> {
                "Poderá dizer: \"Eu gostava de ir a Bali. Ouvi dizer que é bonito.\""
            }

            "it" -> {
                "Prova a dire \"Vorrei andare a Bali. Ho sentito dire che è bellissima.\""
            }

            "ru" -> {
                "Вы можете сказать, например: \"Я хочу съездить на Бали. Я слышал, что там очень красиво.\""
            }

            "uk" -> {
                "Ви можете сказати: \"Я хотів би поїхати на Балі. Я чув, що там дуже гарно\"."
            }

            "tr" -> {
                "Şöyle diyebilirsiniz: \"Bali'ye gitmek istiyorum. Çok güzel olduğunu duydum.\""
            }

            "nl" -> {
                "Je kunt zeggen: \"Ik wil graag naar Bali. Ik heb gehoord dat het er prachtig is.\""
            }

            "th" -> {
                "คุณสามารถพูดว่า \"ฉันอยากไปเกาะบาหลี ได้ข่าวว่าที่นั่นสวยมากๆ\""
            }

            "vi" -> {
                "Bạn có thể nói, \"Tôi muốn đến Bali. Tôi nghe nói nó rất đẹp.\""
            }

            "sk" -> {
                "Môžete povedať: „Chcem ísť na Bali. Vraj je tam nádherne.“"
            }

            "cs" -> {
                "Mohli byste říct: „Rád bych jel na Bali. Slyšel jsem, že je nádherné.“"
            }

            "sl" -> {
                "Lahko bi rekli: »Rad bi šel na Bali. Slišal sem, da je čudovito.«"
            }

            else -> "You could say, \"I'd like to go to Bali. I heard it's beautiful.\""
        }
    }

    /**
     * Second-turn tips for the Spanish persona, answering when the user would travel. The branch
     * set is the same as in getEsSelfFirstTipsByLang.
     */
    private fun getEsSelfSecondTipsByLang(lang: String): String {
        return when (lang.split("-")[0]) {
            "zh" -> {
                // The test looks only for the substring, not at the script subtag. "zh-Hant-CN"
                // therefore still selects the simplified text, because it contains "CN".
                if (lang.contains("CN")) {
                    "你可以这样说：“大概是明年夏天，因为天气比较舒服。”"
                } else {
                    "你可以這樣說：“大概是明年夏天，因為天氣比較舒服。”"
                }
            }

            "es" -> {
                "Podría decir: \"Quizá el próximo verano cuando el clima sea mejor.\""
            }

            "ja" -> {
                "こうやって答えることが出来ます。「多分来年の夏に行くと思います。その時の天気が一番気持ちいいので。」"
            }

            "fr" -> {
                "Vous pourriez dire : « Peut-être l'été prochain, quand le temps sera plus clément. »"
            }

            "ko" -> {
                "\"아마 내년 여름 쯤이 될 것 같습니다. 왜냐하면 그때엔 날씨가 아주 편안하기 때문입니다.\"라고 얘기하실 수 있습니다."
            }

            "de" -> {
                "Sie könnten sagen, „Vielleicht nächsten Sommer, wenn das Wetter besser ist.“"
            }

            "pt" -> {
                "Poderá dizer: \"Talvez no próximo verão, quando o tempo estiver melhor.\""
            }

            "it" -> {
                "Prova a dire \"Magari la prossima estate quando il tempo sarà migliore.\""
            }

            "ru" -> {
                "Вы можете сказать, например: \"Наверное, уже следующим летом, потому что в этот период там более комфортная погода.\""
            }

            "uk" -> {
                "Ви можете сказати: \"Можливо, наступного літа, коли погода буде кращою\"."
            }

            "tr" -> {
                "\"Belki gelecek yaz hava daha güzel olduğunda.\" diyebilirsiniz."
            }

            "nl" -> {
                "Je zou kunnen zeggen, \"Misschien volgende zomer als het beter weer is.\""
            }

            "th" -> {
                "คุณสามารถพูดว่า \"คาดว่าน่าจะเป็นฤดูร้อนปีหน้า เพราะอากาศกำลังสบาย\""
            }

            "vi" -> {
                "Bạn có thể nói, \"Có lẽ mùa hè tới thời tiết sẽ tốt hơn một chút.\""
            }

            "sk" -> {
                "Môžete povedať: „Možno budúce leto, keď bude lepšie počasie.“"
            }

            "cs" -> {
                "Mohli byste říct: „Možná příští léto, až bude lepší počasí.“"
            }

            "sl" -> {
                "Lahko bi rekli: »Mogoče naslednje poletje, ko bo vreme boljše.«"
            }

            else -> "You could say, \"Maybe next summer when the weather's better.\""
        }
    }

    /**
     * Third-turn tips for the Spanish persona, about a travel companion. All three Spanish-persona
     * lookups list the same seventeen prefixes, so a given code gets either all three
     * Spanish-persona tips localized or none of them.
     */
    private fun getEsSelfThirdTipsByLang(lang: String): String {
        return when (lang.split("-")[0]) {
            "zh" -> {
                // The prefix comparison is exact and lowercase. "ZH-CN" splits to "ZH", never
                // reaches this branch, and returns the English sentence.
                if (lang.contains("CN")) {
                    "你可以这样说：“我会跟朋友一起，他也很喜欢那里的风景。”"
                } else {
                    "你可以這樣說：“我會跟朋友一起，他也很喜歡那裡的風景。”"
                }
            }

            "es" -> {
                "Podría decir: \"Iré con un amigo. Le encantan los paisajes.\""
            }

            "ja" -> {
                "こうやって答えることが出来ます。「友達と一緒に行くつもりです。彼もあそこの風景が好きなので。」"
            }

            "fr" -> {
                "Vous pourriez dire : « J'irai avec un ami. Il aime le paysage. »"
            }

            "ko" -> {
                "\"저는 친구와 함께 갈 것입니다. 제 친구도 그곳의 풍경을 아주 좋아합니다.\"라고 얘기하실 수 있습니다."
            }

            "de" -> {
                "Sie könnten sagen, „Ich werde mit einem Freund gehen. Er liebt die Landschaft.“"
            }

            "pt" -> {
                "Poderá dizer: \"Vou com um amigo. Ele adora a paisagem.\""
            }

            "it" -> {
                "Prova a dire \"Andrò con un amico. Lui adora quei panorami.\""
            }

            "ru" -> {
                "Вы можете сказать, например: \"Я поеду с другом, которому тоже нравятся местные пейзажи.\""
            }

            "uk" -> {
                "Ви можете сказати: \"Я поїду з другом. Йому подобаються тамтешні краєвиди\"."
            }

            "tr" -> {
                "\"Bir arkadaşımla gideceğim. Manzarayı çok sever.\""
            }

            "nl" -> {
                "Je kunt zeggen: \"Ik ga met een vriend. Hij houdt van het landschap.\""
            }

            "th" -> {
                "คุณสามารถพูดว่า \"ฉันจะไปกับเพื่อน เขาก็ชอบทิวทัศน์ที่นั่นมากๆ เหมือนกัน\""
            }

            "vi" -> {
                "Bạn có thể nói, \"Tôi đi với một người bạn. Anh ấy thích phong cảnh.\""
            }

            "sk" -> {
                "Môžete povedať: „Pôjdem s kamarátom. Páči sa mu krajina.“"
            }

            "cs" -> {
                "Mohli byste říct: „Pojedu s přítelem. Miluje tu krajinu.“"
            }

            "sl" -> {
                "Lahko bi rekli: »Šel bom s prijateljem. Rad ima pokrajino.«"
            }

            else -> "You could say, \"I'll go with a friend. He loves the scenery.\""
        }
    }


    /**
     * Tips for the Japanese persona's first question, about the user's industry. The sample answer
     * (a technology company making translation products) sets up the next two questions on foreign
     * clients and business trips. Seventeen prefixes are listed.
     */
    private fun getJaSelfFirstTipsByLang(lang: String): String {
        return when (lang.split("-")[0]) {
            "zh" -> {
                // Chinese codes are the only ones that get two variants. Every other prefix maps
                // to one string no matter which region follows it, so "pt-BR" and "pt-PT" receive
                // the same text.
                if (lang.contains("CN")) {
                    "你可以这样说：“我在一家科技公司工作，主要做翻译类的产品。”"
                } else {
                    "你可以這樣說：“我在一家科技公司工作，主要做翻譯類的產品。”"
                }
            }

            "es" -> {
                "Podría decir: \"Trabajo para una empresa de tecnología que se especializa en productos de traducción.\""
            }

            "ja" -> {
                "こうやって答えることが出来ます。「テクノロジー企業で働いています。主に翻訳・通訳関連の製品を開発しています。」"
            }

            "fr" -> {
                "Vous pourriez dire : « L'entreprise technologique dans laquelle je travaille est spécialisée dans les produits de traduction. »"
            }

            "ko" -> {
                "\"저는 디지털 회사에서 일하고 있고 주로 통역 유형의 제품을 취급하고 있습니다.\"라고 얘기하실 수 있습니다."
            }

            "de" -> {
                "Sie könnten sagen, „Ich arbeite für ein Technologieunternehmen, das sich auf Übersetzungsprodukte spezialisiert.“"
            }

            "pt" -> {
                "Poderá dizer: \"Eu trabalho numa empresa de tecnologia especializada em produtos de tradução.\""
            }

            "it" -> {
                "Prova a dire \"Lavoro per una compagnia nel settore tecnologico specializzata in prodotti per la traduzione.\""
            }

            "ru" -> {
                "Вы можете сказать, например: \"Я работаю в технологической компании. Мы занимаемся разработкой продукции в сфере языковых переводов.\""
            }

            "tr" -> {
                "\"Çeviri ürünleri konusunda uzmanlaşmış bir teknoloji şirketinde çalışıyorum\" diyebilirsiniz."
            }

            "uk" -> {
                "Ви можете сказати: \"Я працюю в технологічній компанії, яка спеціалізується на перекладацьких продуктах\"."
            }

            "nl" -> {
                "Je zou kunnen zeggen: \"Ik werk voor een technologiebedrijf dat gespecialiseerd is in vertaalproducten.\""
            }

            "th" -> {
                "คุณสามารถพูดว่า \"ฉันทำงานอยู่บริษัทเทคโนโลยีแห่งหนึ่ง ทำผลิตภัณฑ์ประเภทการแปลเป็นหลัก\""
            }

            "vi" -> {
                "Bạn có thể nói, \"Tôi làm việc cho một công ty công nghệ chuyên dịch các sản phẩm.\""
            }

            "sk" -> {
                "Môžete povedať: „Pracujem pre technologickú firmu, ktorá sa špecializuje na prekladateľské produkty.“"
            }

            "cs" -> {
                "Mohli byste říct: „Pracuji pro technologickou společnost, která se specializuje na překladatelské produkty.“"
            }

            "sl" -> {
                "Lahko bi rekli: »Delam za tehnološko podjetje, ki je specializirano za prevajalske izdelke.«"
            }

            else -> "You could say, \"I work for a technology company that specializes in translation products.\""
        }
    }

    /**
     * Second-turn tips for the Japanese persona, answering whether the user has foreign clients.
     * The else string is what every unmatched code receives: "en-US" splits to "en", finds no
     * branch, and gets this English sentence.
     */
    private fun getJaSelfSecondTipsByLang(lang: String): String {
        return when (lang.split("-")[0]) {
            "zh" -> {
                // The same "CN" substring rule applies. A bare "zh" with no region gets the
                // traditional variant, not the simplified one.
                if (lang.contains("CN")) {
                    "你可以这样说：“是的，我们有来自世界各国的客户。”"
                } else {
                    "你可以這樣說：“是的，我們有來自世界各國的客戶。”"
                }
            }

            "es" -> {
                "Podría decir: \"Sí, tenemos clientes de todo el mundo.\""
            }

            "ja" -> {
                "こうやって答えることが出来ます。「はい、世界各国に私たちのクライアントがいます。」"
            }

            "fr" -> {
                "Vous pourriez dire : « Oui, nos clients se trouvent partout dans le monde. »"
            }

            "ko" -> {
                "\"맞습니다. 저희에겐 세계 각지의 고객들이 있습니다.\"라고 얘기하실 수 있습니다."
            }

            "de" -> {
                "Sie könnten sagen, „Ja, wir haben Kunden aus der ganzen Welt.“"
            }

            "pt" -> {
                "Pode dizer: \"Sim, temos clientes em todo o mundo.\""
            }

            "it" -> {
                "Prova a dire \"Sì, abbiamo clienti in tutto il mondo.\""
            }

            "ru" -> {
                "Вы можете сказать, например: \"Да, у нас есть клиенты со всего мира.\""
            }

            "uk" -> {
                "Ви можете сказати: \"Так, у нас є клієнти з усього світу\"."
            }

            "tr" -> {
                "\"Evet, dünyanın her yerinden müşterilerimiz var\" diyebilirsiniz."
            }

            "nl" -> {
                "Je kunt zeggen: \"Ja, we hebben klanten van over de hele wereld.\""
            }

            "th" -> {
                "คุณสามารถพูดว่า \"ใช่ เรามีลูกค้าจากหลากหลายประเทศทั่วโลก\""
            }

            "vi" -> {
                "Bạn có thể nói, \"Vâng, chúng tôi có khách hàng từ khắp nơi trên thế giới.\""
            }

            "sk" -> {
                "Môžete povedať: „Áno, máme klientov po celom svete.“"
            }

            "cs" -> {
                "Můžete říct: „Ano, máme klienty z celého světa.“"
            }

            "sl" -> {
                "Lahko rečete: »Da, imamo stranke z vsega sveta.«"
            }

            else -> "You can say, \"Yes, we have clients from all over the world.\""
        }
    }

    /**
     * Third-turn tips for the Japanese persona, about business trips. This lookup covers the same
     * seventeen prefixes as the other two Japanese-persona lookups, so localization is consistent
     * across that persona's three turns.
     */
    private fun getJaSelfThirdTipsByLang(lang: String): String {
        return when (lang.split("-")[0]) {
            "zh" -> {
                // The two strings differ only in script. Any change to the meaning of one should
                // be mirrored in the other so both variants say the same thing.
                if (lang.contains("CN")) {
                    "你可以这样说：“是的，我们的业务遍布全球，我去过很多国家了。”"
                } else {
                    "你可以這樣說：“是的，我們的業務遍佈全球，我去過很多國家了。”"
                }
            }

            "es" -> {
                "Podría decir: \"Sí, somos una empresa global, y he viajado por todo el mundo.\""
            }

            "ja" -> {
                "こうやって答えることが出来ます。「はい、私たちはグローバルに展開しています。私も色んな国に行ったことがあります。」"
            }

            "fr" -> {
                "Vous pourriez dire : « Oui, nous sommes une entreprise internationale et j'ai voyagé dans le monde entier. »"
            }

            "ko" -> {
                "\"맞습니다. 저희 업무는 전 세계에 분포되어 있고, 저는 여러 나라에 다녀온 적이 있습니다.\"라고 얘기하실 수 있습니다."
            }

            "de" -> {
                "Sie könnten sagen, „Ja, wir betreiben ein globales Unternehmen und ich war schon überall auf der Welt.“"
            }

            "pt" -> {
                "Poderá dizer: \"Sim, gerimos uma empresa global, e eu estive em todo o mundo.\""
            }

            "it" -> {
                "Prova a dire \"Sì, gestiamo una compagnia a livello globale e siamo stati dappertutto nel mondo.\""
            }

            "ru" -> {
                "Вы можете сказать, например: \"Да, мы ведем бизнес по всему миру, и я побывал во многих странах.\""
            }

            "uk" -> {
                "Ви можете сказати: \"Так, ми керуємо міжнародною компанією, і я побував у багатьох куточках світу\"."
            }

            "tr" -> {
                "\"Evet, küresel bir şirket yönetiyoruz ve ben dünyanın her yerinde bulundum\" diyebilirsiniz."
            }

            "nl" -> {
                "Je zou kunnen zeggen: \"Ja, we hebben een wereldwijd bedrijf en ik ben overal ter wereld geweest.\""
            }

            "th" -> {
                "คุณสามารถพูดว่า \"ใช่ ธุรกิจของเราครอบคลุมไปทั่วโลก ฉันเคยเดินทางไปหลายประเทศ\""
            }

            "vi" -> {
                "Bạn có thể nói, \"Vâng, chúng tôi điều hành một công ty toàn cầu và tôi đã đi khắp thế giới.\""
            }

            "sk" -> {
                "Môžete povedať: „Áno, máme globálnu spoločnosť a cestujem po celom svete.“"
            }

            "cs" -> {
                "Mohli byste říct: „Ano, řídíme globální společnost a cestuji po celém světě.“"
            }

            "sl" -> {
                "Lahko bi rekli: »Da, vodimo globalno podjetje in bil sem po vsem svetu.«"
            }

            else -> "You could say, \"Yes, we run a global company, and I've been all over the world.\""
        }
    }

    /**
     * Tips for the Chinese persona's first question, on whether learning a new language is hard.
     * Seventeen prefixes are listed. Their order differs from the other lookups but does not
     * matter, because each prefix appears once and when returns the first branch that is equal.
     */
    private fun getZhSelfFirstTipsByLang(lang: String): String {
        return when (lang.split("-")[0]) {
            "zh" -> {
                // The else branch of this if is also reached by Chinese codes with an unusual
                // layout, such as "zh-Hans" or "zh-MO". Only the presence of "CN" decides the
                // script.
                if (lang.contains("CN")) {
                    "你可以这样说：“我觉得比较难，不同的语言语法和文字可能会有巨大的差异。”"
                } else {
                    "你可以這樣說：“我覺得比較難，不同的語言語法和文字可能會有巨大的差异。”"
                }
            }

            "es" -> {
                "Podría decir: \"Creo que es difícil. La gramática y escritura es completamente diferente para diferentes idiomas.\""
            }

            "ja" -> {
                "こうやって答えることが出来ます。「難しいと思います。違う言語の文法や文字はかなり大きな違いがあるので。」"
            }

            "fr" -> {
                "Vous pouvez dire : « Je pense que c'est difficile. La grammaire et l'orthographe diffèrent totalement d'une langue à l'autre. »"
            }

            "ko" -> {
                "\"저는 서로 다른 언어의 문법과 문자에는 큰 차이가 있기에 어렵다고 생각합니다.\"라고 얘기하실 수 있습니다."
            }

            "de" -> {
                "Sie könnten sagen, „Ich denke das ist schwer. Die Grammatik und das Schreiben in verschiedenen Sprachen ist völlig unterschiedlich.“"
            }

            "pt" -> {
                "Poderá dizer: \"Eu acho que é difícil. A gramática e a escrita em línguas diferentes são totalmente diferentes.\""
            }

            "it" -> {
                "Prova a dire \"Penso che sia difficile. La grammatica e la scrittura in lingue diverse sono completamente differenti.\""
            }

            "ru" -> {
                "Вы можете сказать, например: \"Мне кажется, что это довольно сложно, так как грамматика и письмо на разных языках могут существенно отличаться.\""
            }

            "uk" -> {
                "Ви можете сказати: \"Я думаю, що це важко. Граматика і письмо в різних мовах абсолютно різні\"."
            }

            "tr" -> {
                "\"Bence çok zor. Farklı dillerin grameri ve yazımı tamamen farklı.\""
            }

            "nl" -> {
                "Je kunt zeggen: \"Ik denk dat het moeilijk is. De grammatica en het schrijven in verschillende talen zijn totaal verschillend.\""
            }

            "sk" -> {
                "Môžete povedať: „Myslím, že je to ťažké. Gramatika a písanie v iných jazykoch sú úplne odlišné.“"
            }

            "cs" -> {
                "Mohli byste říct: „Myslím, že je to těžké. Gramatika a psaní v různých jazycích jsou naprosto odlišné.“"
            }

            "sl" -> {
                "Lahko bi rekli: »Mislim, da je težko. Slovnica in pisava v različnih jezikih sta popolnoma različni.«"
            }

            "th" -> {
                "คุณสามารถพูดว่า \"ฉันคิดว่าค่อนข้างยาก ไวยากรณ์และอักษรคนละภาษากันอาจมีความแตกต่างกันมาก\""
            }

            "vi" -> {
                "Bạn có thể nói, \"Tôi thấy điều này rất khó. Ngữ pháp và văn bản hoàn toàn khác nhau cho các ngôn ngữ khác nhau.\""
            }

            else -> "You could say, \"I think it's hard. The grammar and writing in different languages are totally different.\""
        }
    }

    /**
     * Second-turn tips for the Chinese persona, on which language the user would like to learn.
     * This lookup lists sixteen prefixes and has no "nl" branch. So "nl-NL" gets the English
     * fallback here, while the first and third Chinese-persona turns come back in Dutch.
     */
    private fun getZhSelfSecondTipsByLang(lang: String): String {
        // The prefix match is plain String equality, so a code with leading spaces or trailing
        // whitespace before the hyphen, such as " fr-FR", matches no branch and returns English.
        return when (lang.split("-")[0]) {
            "zh" -> {
                // The simplified and traditional variants both begin with the Chinese lead-in
                // phrase, in the matching script.
                if (lang.contains("CN")) {
                    "你可以这样说：“我想学习中文，因为我对中国传统文化比较感兴趣。”"
                } else {
                    "你可以這樣說：“我想學習中文，因為我對中國傳統文化比較感興趣。”"
                }
            }

            "es" -> {
                "Podría decir: \"Quiero aprender chino porque me interesa la cultura china tradicional.\""
            }

            "ja" -> {
                "こうやって答えることが出来ます。「中国語を学びたいです。中国の伝統文化に興味があるので。」"
            }

            "fr" -> {
                "Vous pourriez dire : « Je voudrais apprendre le chinois parce que je m'intéresse à la culture chinoise traditionnelle. »"
            }

            "ko" -> {
                "\"저는 중국의 전통문화에 관심이 있어 중국어를 배우고 싶습니다.\"라고 얘기하실 수 있습니다."
            }

            "de" -> {
                "Sie könnten sagen, „Ich möchte Chinesisch lernen, weil ich mich für die traditionelle chinesische Kultur interessiere.“"
            }

            "pt" -> {
                "Poderá dizer: \"Quero aprender chinês porque estou interessado na cultura tradicional chinesa.”"
            }

            "it" -> {
                "Prova a dire \"Voglio imparare il cinese perché sono interessato alla sua cultura tradizionale.\""
            }

            "ru" -> {
                "Вы можете сказать, например: \"Я хотел бы выучить китайский, потому что мне интересна традиционная китайская культура.\""
            }

            "uk" -> {
                "Ви можете сказати: \"Я хочу вивчати китайську, тому що мене цікавить традиційна китайська культура\"."
            }

            "sk" -> {
                "Môžete povedať: „Chcem sa naučiť čínštinu, pretože ma zaujíma tradičná čínska kultúra.“"
            }

            "cs" -> {
                "Mohli byste říct: „Chci se učit čínsky, protože se zajímám o tradiční čínskou kulturu.“"
            }

            "sl" -> {
                "Lahko bi rekli: »Rad bi se naučil kitajščine, ker me zanima tradicionalna kitajska kultura.«"
            }

            "tr" -> {
                "\"Çince öğrenmek istiyorum çünkü geleneksel Çin kültürüne ilgi duyuyorum\" diyebilirsiniz."
            }

            "th" -> {
                "คุณสามารถพูดว่า \"ฉันอยากเรียนภาษาจีน เพราะฉันค่อนข้างสนใจในประเพณีและวัฒนธรรมจีน\""
            }

            "vi" -> {
                "Bạn có thể nói: \"Tôi muốn học tiếng Trung vì tôi quan tâm đến văn hóa truyền thống Trung Quốc\"."
            }

            else -> "You could say, \"I want to learn Chinese because I'm interested in traditional Chinese culture.\""
        }
    }

    /**
     * Third-turn tips for the Chinese persona, about friends who speak foreign languages. This is
     * the last turn, and it lists all seventeen prefixes.
     */
    private fun getZhSelfThirdTipsByLang(lang: String): String {
        return when (lang.split("-")[0]) {
            "zh" -> {
                // This is the last "CN" check of the twelve lookups; every one of them uses the
                // same case-sensitive substring test on the full, unsplit code.
                if (lang.contains("CN")) {
                    "你可以这样说：“是的，我周围有很多外语很好的朋友。”"
                } else {
                    "你可以這樣說：“是的，我周圍有很多外語很好的朋友。”"
                }
            }

            "es" -> {
                "Podría decir: \"Sí, tengo muchos amigos que hablan idiomas extranjeros.\""
            }

            "ja" -> {
                "こうやって答えることが出来ます。「はい、私の周りには外国語が得意な友達がたくさんいます。」"
            }

            "fr" -> {
                "Vous pourriez dire : « Oui, beaucoup de mes amis maîtrisent des langues étrangères. »"
            }

            "ko" -> {
                "\"맞습니다. 제 주변에는 외국어를 잘하는 친구들이 많습니다.\"라고 얘기하실 수 있습니다."
            }

            "de" -> {
                "Sie könnten sagen, „Ja, ich habe viele Freunde, die Fremdsprachen beherrschen.“"
            }

            "pt" -> {
                "Poderá dizer: \"Sim, tenho muitos amigos que são proficientes em línguas estrangeiras.\""
            }

            "it" -> {
                "Prova a dire \"Sì, ho un sacco di amici bravi nelle lingue straniere.\""
            }

            "ru" -> {
                "Вы можете сказать, например: \"Да, у меня есть много знакомых, которые хорошо владеют иностранными языками.\""
            }

            "uk" -> {
                "Ви можете сказати: \"Так, у мене багато друзів, які добре володіють іноземними мовами\"."
            }

            "tr" -> {
                "\"Evet, yabancı dil bilen pek çok arkadaşım var\" diyebilirsiniz."
            }

            "nl" -> {
                "Je zou kunnen zeggen: \"Ja, ik heb veel vrienden die goed zijn in vreemde talen.\""
            }

            "th" -> {
                "คุณสามารถพูดว่า \"ใช่ รอบตัวฉันมีเพื่อนที่เก่งภาษาต่างประเทศเยอะแยะ\""
            }

            "vi" -> {
                "Bạn có thể nói, \"Vâng, tôi có rất nhiều bạn bè thông thạo ngoại ngữ.\""
            }

            "sk" -> {
                "Môžete povedať: „Áno, mám veľa priateľov, ktorí vedia vynikajúco cudzie jazyky.“"
            }

            "cs" -> {
                "Mohli byste říct: „Ano, mám spoustu přátel, kteří ovládají cizí jazyky.“"
            }

            "sl" -> {
                "Lahko bi rekli: »Ja, imam veliko prijateljev, ki obvladajo tuje jezike.«"
            }

            else -> "You could say, \"Yes, I have a lot of friends who are proficient in foreign languages.\""
        }
    }
}
