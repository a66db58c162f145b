/*
 * Lists the AI domains as enum entries, each pairing a wire string with title and description
 * string resources and a visibility flag. fromValue maps a stored string back to an entry and
 * falls back to GENERAL. visibleValues picks the entries the settings list shows. Of the eighteen
 * entries only the first five are visible, in declaration order, and every entry except GENERAL
 * passes 0 for descRes.
 */
package com.rendania.upup.comm.service.subscription

import androidx.annotation.StringRes

import com.rendania.upup.comm.R

/**
 * W4+ AI 领域枚举。
 *
 * - [value]：领域字符串（如 `General_DailyLife`，或
 *   `conference_xxx` / `study_xxx` / `travel_xxx` / `live_video_xxx`）。
 * - [titleRes] / [descRes]：设置列表展示用文案。
 * - [visible]：是否在列表中展示。
 */
enum class W4PlusAiDomain(
    val value: String,
    @StringRes val titleRes: Int,
    @StringRes val descRes: Int = 0,
    val visible: Boolean = false,
) {
    // ---------- 展示 ----------
    GENERAL(
        "General_DailyLife",
        R.string.ai_domain_general,
        R.string.ai_domain_general_desc,
        true,
    ),
    /**
     * The value strings must stay distinct: fromValue returns the first match, so a duplicate
     * would make the later entry unreachable.
     */
    INTERNET(
        "conference_001",
        R.string.ai_domain_internet,
        0,
        true,
    ),
    MANUFACTURING(
        "conference_002",
        R.string.ai_domain_manufacturing,
        0,
        true,
    ),
    NEW_ENERGY(
        "conference_003",
        R.string.ai_domain_new_energy,
        0,
        true,
    ),
    BIOMEDICINE(
        "conference_004",
        R.string.ai_domain_biomedicine,
        0,
        true,
    ),

    // ---------- 不展示 ----------
    CONSUMER_ELECTRONICS(
        "conference_005",
        R.string.ai_domain_consumer_electronics,
        0,
        visible = false,
    ),
    MEDICINE(
        "conference_006",
        R.string.ai_domain_medicine,
        0,
        visible = false,
    ),

    /**
     * Hidden entries are still resolved by fromValue, so a stored "study_001" maps to
     * COMPUTER_SCIENCE even though visibleValues leaves it out.
     */
    COMPUTER_SCIENCE(
        "study_001",
        R.string.ai_domain_computer_science,
        0,
        visible = false,
    ),
    ELECTRONIC_ENGINEERING(
        "study_002",
        R.string.ai_domain_electronic_engineering,
        0,
        visible = false,
    ),
    BUSINESS_ADMIN(
        "study_003",
        R.string.ai_domain_business_admin,
        0,
        visible = false,
    ),
    COMMUNICATION_MEDIA(
        "study_004",
        R.string.ai_domain_communication_media,
        0,
        visible = false,
    ),
    FINANCE(
        "study_005",
        R.string.ai_domain_finance,
        0,
        visible = false,
    ),

    TRAVEL(
        "travel_001",
        R.string.ai_domain_travel,
        0,
        visible = false,
    ),
    LIVING_ABROAD(
        "travel_002",
        R.string.ai_domain_living_abroad,
        0,
        visible = false,
    ),

    LIVE_STREAM(
        "live_video_001",
        R.string.ai_domain_live_stream,
        0,
        visible = false,
    ),
    MOVIES_TV(
        "live_video_002",
        R.string.ai_domain_movies_tv,
        0,
        visible = false,
    ),
    LEARN_LANGUAGE(
        "live_video_003",
        R.string.ai_domain_learn_language,
        0,
        visible = false,
    ),
    LEARN_COURSE(
        "live_video_004",
        R.string.ai_domain_learn_course,
        0,
        visible = false,
    );

    companion object {
        /** 按 value 反查；未命中返回 [GENERAL]。 */
        fun fromValue(value: String?): W4PlusAiDomain {
            // A null or unknown value resolves to GENERAL; for example,
            // fromValue("conference_099") returns GENERAL.
            return entries.find { it.value == value } ?: GENERAL
        }

        /** 当前需要展示给用户的领域列表。 */
        fun visibleValues(): List<W4PlusAiDomain> = entries.filter { it.visible }
    }
}
