/*
 * Maps short level, rank and type strings to drawable resource IDs, Lottie asset paths and text
 * badges. Both rank tables go through createBadgeDrawable, which picks a slot by rank and sizes
 * the drawable to its intrinsic bounds. The two span builders differ only in which table the "ALL"
 * type reads. Every other method is a stateless switch that returns 0, an empty string or null
 * when nothing matches.
 */
package com.torbenia.wwdz.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.torbenia.wwdz.ui.live.view.CenteredImageSpan;

/**
 * 组件模块资源配置工具类
 *
 */
public class BadgeResources {

	/**
	 * 第一套等级图标，索引 0-8 对应等级 1-9，索引 9 为默认图标
	 */
	private final static int[] rankIdsPrimary = new int[]{
			2131232027, 2131232031,
			2131232033, 2131232035,
			2131232037, 2131232039,
			2131232041, 2131232043,
			2131232045, 2131232028
	};
	/**
	 * 第二套等级图标，索引 0-8 对应等级 1-9，索引 9 为默认图标
	 */
	private final static int[] rankIdsSecondary = new int[]{
			2131232030, 2131232032,
			2131232034, 2131232036,
			2131232038, 2131232040,
			2131232042, 2131232044,
			2131232046, 2131232029
	};
	/**
	 * "FC" 类型 1-3 级图标
	 */
	private final static int[] fcIds = new int[]{
			2131231881, 2131231882,
			2131231883
	};
	/**
	 * "HTY" 类型 1-3 级图标
	 */
	private final static int[] htyIds = new int[]{
			2131231884, 2131231885,
			2131231886
	};
	/**
	 * "ZS" 类型 1-3 级图标
	 */
	private final static int[] zsIds = new int[]{
			2131231890, 2131231891,
			2131231892
	};
	/**
	 * "ZC" 类型 1-3 级图标
	 */
	private final static int[] zcIds = new int[]{
			2131231887, 2131231888,
			2131231889
	};

	/**
	 * A null level gives 0. "1" to "4" share one background, and any other string, including "" or
	 * "10", gets the second one.
	 */
	public static int getLevelBgRes(String level) {
        if (level == null) return 0;
        return switch (level) {
            case "1", "2", "3", "4" -> 2131231316;
            default -> 2131231317;
        };
	}
	/**
	 * Only "5" to "10" have an icon, and "10" has its own entry. Null, "1" to "4" and any other
	 * string give 0, so callers must treat 0 as no icon.
	 */
	public static int getRankDrawableRes(String rank) {
		if (rank == null) return 0;
        return switch (rank) {
            case "5" -> 2131232048;
            case "6" -> 2131232049;
            case "7" -> 2131232050;
            case "8" -> 2131232051;
            case "9" -> 2131232052;
            case "10" -> 2131232047;
            default -> 0;
        };
	}

	/**
	 * The argument is matched only against "1" to "4", each giving its own JSON file under the
	 * lottie asset folder. Null or anything else gives "", which callers can test with isEmpty.
	 */
	public static String getLottieAssetPath(String username) {
		if (username == null) return "";
        return switch (username) {
            case "1" -> "lottie/live_welcome_all_user_list_1.json";
            case "2" -> "lottie/live_welcome_all_user_list_2.json";
            case "3" -> "lottie/live_welcome_all_user_list_3.json";
            case "4" -> "lottie/live_welcome_all_user_list_4.json";
            default -> "";
        };
	}


	/**
	 * 按类型 1-4 获取对应的图标 Drawable，其余类型返回 null
	 */
	public static Drawable getIconDrawable(Context context, int identityType) {
		// No bounds are set on the returned drawable, unlike createBadgeDrawable, so a caller that
		// puts it in a span must size it first.
		return switch (identityType) {
			case 1 -> ContextCompat.getDrawable(context, 2131624081);
			case 2 -> ContextCompat.getDrawable(context, 2131624082);
			case 3 -> ContextCompat.getDrawable(context, 2131624083);
			case 4 -> ContextCompat.getDrawable(context, 2131624084);
			default -> null;
        };
    }

    /**
     * Reads the first table; createBadgeSpan uses it for the "ALL" type.
     */
    @SuppressLint("NewApi")
    private static Drawable getRankDrawable(Context context,String rank){
        return createBadgeDrawable(context,rankIdsPrimary,rank);
    }
    /**
     * Reads the second table; only createBadgeSpanFallback uses it.
     */
    @SuppressLint("NewApi")
    private static Drawable getRankDrawableAlt(Context context,String rank){
        return createBadgeDrawable(context,rankIdsSecondary,rank);
    }

    /**
     * The table must hold at least ten IDs. Slots 0 to 8 are ranks 1 to 9, and slot 9 is the
     * fallback for empty, non-digit or out-of-range input. For example "3" gives rankIds[2], while
     * "0", "10" and "a1" give rankIds[9].
     */
    private static Drawable createBadgeDrawable(Context context, int[] rankIds, String rank) {
        Drawable drawable;
        if (TextUtils.isEmpty(rank) || !TextFormatUtils.isAllDigits(rank)) {
            drawable = ContextCompat.getDrawable(context, rankIds[9]);
        } else {
            int intRank = ValueUtils.parseIntSafe(rank);
            drawable = switch(intRank){
                case 1 -> ContextCompat.getDrawable(context, rankIds[0]);
                case 2 -> ContextCompat.getDrawable(context, rankIds[1]);
                case 3 -> ContextCompat.getDrawable(context, rankIds[2]);
                case 4 -> ContextCompat.getDrawable(context, rankIds[3]);
                case 5 -> ContextCompat.getDrawable(context, rankIds[4]);
                case 6 -> ContextCompat.getDrawable(context, rankIds[5]);
                case 7 -> ContextCompat.getDrawable(context, rankIds[6]);
                case 8 -> ContextCompat.getDrawable(context, rankIds[7]);
                case 9 -> ContextCompat.getDrawable(context, rankIds[8]);
                default -> ContextCompat.getDrawable(context, rankIds[9]);
            };
        }

        // ContextCompat.getDrawable may return null. Without intrinsic bounds an ImageSpan would
        // measure and draw the drawable at zero size.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }


    /**
     * 创建徽章 ImageSpan
     */
    @SuppressLint("NewApi")
    public static ImageSpan createBadgeSpan(Context context, String type, String level) {
        // Only "ALL" reads the level, as a rank in the first table. Every other type ignores the
        // level and gets one fixed icon.
        if (TextUtils.equals(type, "ALL")) {
            return new CenteredImageSpan(getRankDrawable(context,level));
        }

        Drawable drawable;

        if (TextUtils.equals(type, "FC")) {
            drawable = ContextCompat.getDrawable(context, 2131231913);
        } else if (TextUtils.equals(type, "ZS")) {
            drawable = ContextCompat.getDrawable(context, 2131231916);
        } else if (TextUtils.equals(type, "ZC")) {
            drawable = ContextCompat.getDrawable(context, 2131231915);
        } else if (TextUtils.equals(type, "HTY")) {
            drawable = ContextCompat.getDrawable(context, 2131231914);
        } else {
            // A null or unknown type falls back to the default slot of the first rank table.
            drawable = ContextCompat.getDrawable(context, rankIdsPrimary[9]);
        }

        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return new CenteredImageSpan(drawable);
    }

    @SuppressLint("NewApi")
    public static ImageSpan createBadgeSpanFallback(Context context, String type, String level) {
        if (TextUtils.equals(type, "ALL")) {
            return new CenteredImageSpan(getRankDrawableAlt(context,level));
        }
        Drawable drawable;
        if (TextUtils.equals(type, "FC")) {
            drawable = ContextCompat.getDrawable(context, 2131231913);
        } else if (TextUtils.equals(type, "ZS")) {
            drawable = ContextCompat.getDrawable(context, 2131231916);
        } else if (TextUtils.equals(type, "ZC")) {
            drawable = ContextCompat.getDrawable(context, 2131231915);
        } else if (TextUtils.equals(type, "HTY")) {
            drawable = ContextCompat.getDrawable(context, 2131231914);
        } else {
            drawable = ContextCompat.getDrawable(context, rankIdsPrimary[9]);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return new CenteredImageSpan(drawable);
    }

	/**
	 * Returns null when type or level is empty, when the type is not one of the four, or when the
	 * level is not "1" to "3". Each default branch keeps the null start value, and no bounds are
	 * set.
	 */
	public static Drawable getTypeIconDrawable(Context context, String type, String level) {
		if (TextUtils.isEmpty(type) || TextUtils.isEmpty(level)) return null;
		Drawable drawable = null;
		if (TextUtils.equals(type, "FC")) {
			drawable = switch (level) {
                case "1" -> ContextCompat.getDrawable(context, fcIds[0]);
                case "2" -> ContextCompat.getDrawable(context, fcIds[1]);
                case "3" -> ContextCompat.getDrawable(context, fcIds[2]);
                default -> drawable;
            };
        } else if (TextUtils.equals(type, "HTY")) {
			drawable = switch (level) {
                case "1" -> ContextCompat.getDrawable(context, htyIds[0]);
                case "2" -> ContextCompat.getDrawable(context, htyIds[1]);
                case "3" -> ContextCompat.getDrawable(context, htyIds[2]);
                default -> drawable;
            };
        } else if (TextUtils.equals(type, "ZS")) {
			drawable = switch (level) {
                case "1" -> ContextCompat.getDrawable(context, zsIds[0]);
                case "2" -> ContextCompat.getDrawable(context, zsIds[1]);
                case "3" -> ContextCompat.getDrawable(context, zsIds[2]);
                default -> drawable;
            };
        } else if (TextUtils.equals(type, "ZC")) {
			drawable = switch (level) {
                case "1" -> ContextCompat.getDrawable(context, zcIds[0]);
                case "2" -> ContextCompat.getDrawable(context, zcIds[1]);
                case "3" -> ContextCompat.getDrawable(context, zcIds[2]);
                default -> drawable;
            };
        }
		return drawable;
    }

	/**
	 * 按类型 1-4 获取对应的图标资源ID
	 *
	 * @param identityType 类型
	 * @return 图标资源ID，如果类型无效则返回0
	 */
	public static int getIconResId(Context context, int identityType) {
		// Returns the same IDs that getIconDrawable loads for types 1 to 4, and 0 for any other
		// type. The context is not read.
		return switch (identityType) {
			case 1 -> 2131624081;
			case 2 -> 2131624082;
			case 3 -> 2131624083;
			case 4 -> 2131624084;
			default -> 0;
        };
    }
}
