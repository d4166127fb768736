/*
 * Converts bracketed emoji tags typed or pasted into an editable view into image spans, and keeps
 * the text within maxLength without cutting a tag in half. The constructors build a regex
 * alternation of every tag and a tag-to-drawable map from the parallel arrays, and size the images
 * from the line height. filter then calls containsEmoji, truncateBeforeEmoji and toEmojiSpannable
 * in turn on each edit. replaceEmojiWithTag reuses the same pattern to turn tags into a plain
 * placeholder.
 */
package com.obsarex.im.chat.view.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.blankj.utilcode.util.ConvertUtils;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.view.span.EmojiSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情输入助手.
 */

public class EmojiInputFilter implements InputFilter {
    /**
     * Used by toEmojiSpannable to load each tag's drawable.
     */
    public final Resources resources;
    /**
     * Width and height in pixels of every emoji image, set once at construction by toEmojiSize.
     */
    public int emojiSize;
    /**
     * Stays at Integer.MAX_VALUE when the two-argument constructor is used, so no length limit
     * applies.
     */
    public int maxLength = Integer.MAX_VALUE;
    public Context context;

    /**
     * emojiRegex must be set before emojiPattern compiles it. toEmojiSize is overridable, so a
     * subclass's sizing takes effect here. lineHeight is treated as dp and converted to px first.
     */
    public EmojiInputFilter(Context context, float lineHeight, int maxLength) {
        this.context = context;
        this.maxLength = maxLength;
        resources = context.getResources();
        emojiRegex = buildEmojiRegex();
        emojiPattern = Pattern.compile(emojiRegex);
        emojiIdMap = buildEmojiIdMap();
        emojiSize = toEmojiSize(ConvertUtils.dp2px(lineHeight));
    }

    /** 表情资源ID，与emojiTexts按下标一一对应 */
    public static final int[] emojiIds = {
            R.drawable.e_01_smile, R.drawable.e_02_joy, R.drawable.e_03_heart_eyes,
            R.drawable.e_04_sweat_smile, R.drawable.e_05_laughing, R.drawable.e_06_wink,
            R.drawable.e_07_yum, R.drawable.e_08_blush, R.drawable.e_09_fearful,
            R.drawable.e_10_ohyeah, R.drawable.e_11_cold_sweat, R.drawable.e_12_scream,
            R.drawable.e_13_kissing_heart, R.drawable.e_14_smirk, R.drawable.e_15_angry,
            R.drawable.e_16_sweat, R.drawable.e_17_stuck, R.drawable.e_18_rage,
            R.drawable.e_19_etriumph, R.drawable.e_20_mask, R.drawable.e_21_confounded,
            R.drawable.e_22_sunglasses, R.drawable.e_23_sob, R.drawable.e_24_relieved,
            R.drawable.e_26_doubt, R.drawable.e_27_flushed,
            R.drawable.e_28_sleepy, R.drawable.e_29_sleeping,
            R.drawable.e_30_disappointed_relieved, R.drawable.e_31_tire, R.drawable.e_32_astonished,
            R.drawable.e_33_buttonnose, R.drawable.e_34_frowning, R.drawable.e_35_shutup,
            R.drawable.e_36_expressionless, R.drawable.e_37_confused,
            R.drawable.e_38_tired_face, R.drawable.e_39_grin, R.drawable.e_40_unamused,
            R.drawable.e_41_persevere, R.drawable.e_42_relaxed, R.drawable.e_43_pensive,
            R.drawable.e_44_no_mouth, R.drawable.e_45_worried, R.drawable.e_46_cry,
            R.drawable.e_47_clap, R.drawable.e_48_dislike, R.drawable.e_49_fist,
            R.drawable.e_50_foot, R.drawable.e_51_hand,
            R.drawable.e_52_hand_with_index_and_middle_finger_crossed,
            R.drawable.e_53_hand_with_index_finger_and_thumb_crossed, R.drawable.e_54_handshake,
            R.drawable.e_55_heart_hands, R.drawable.e_56_index_pointing_at_the_viewer,
            R.drawable.e_57_left_fist, R.drawable.e_58_leftwards_hand,
            R.drawable.e_59_leftwards_pushing_hand, R.drawable.e_60_like,
            R.drawable.e_61_love_you_gesture, R.drawable.e_62_middle_finger, R.drawable.e_63_muscle,
            R.drawable.e_64_ok_hand, R.drawable.e_65_open_hands, R.drawable.e_66_palm_down_hand,
            R.drawable.e_67_palm_up_hand, R.drawable.e_68_palms_up_together,
            R.drawable.e_69_pinched_fingers,
            R.drawable.e_70_bye, R.drawable.e_71_pinching_hand, R.drawable.e_72_point_down,
            R.drawable.e_73_point_left, R.drawable.e_74_point_right,
            R.drawable.e_75_point_up, R.drawable.e_76_point_up_2,
            R.drawable.e_77_pray, R.drawable.e_78_punch,
            R.drawable.e_79_raised_back_of_hand, R.drawable.e_80_raised_hand_with_fingers_splayed,
            R.drawable.e_81_raised_hands, R.drawable.e_82_right_fist,
            R.drawable.e_83_rightwards_pushing_hand, R.drawable.e_84_sign_of_the_horns,
            R.drawable.e_85_spock_hand,
            R.drawable.e_86_v, R.drawable.e_87_wave, R.drawable.e_88_writing_hand,
            R.drawable.e_89_chicken, R.drawable.e_90_cow,
            R.drawable.e_91_crab, R.drawable.e_92_dog,
            R.drawable.e_93_dragon_face, R.drawable.e_94_horse, R.drawable.e_95_monkey,
            R.drawable.e_96_mouse, R.drawable.e_97_pig, R.drawable.e_98_rabbit,
            R.drawable.e_99_ram, R.drawable.e_100_fish, R.drawable.e_101_tiger, R.drawable.e_102_shrimp,
            R.drawable.e_103_snake, R.drawable.e_104_red_envelope,
            R.drawable.e_105_trophy, R.drawable.e_106_first_place_medal,
            R.drawable.e_107_second_place_medal, R.drawable.e_108_third_place_medal,
            R.drawable.e_109_mahjong,
            R.drawable.e_110_zero, R.drawable.e_111_one, R.drawable.e_112_two,
            R.drawable.e_113_three, R.drawable.e_114_four,
            R.drawable.e_115_five, R.drawable.e_116_six,
            R.drawable.e_117_seven, R.drawable.e_118_eight, R.drawable.e_119_nine,
            R.drawable.e_120_keycap_ten, R.drawable.e_121_u6709,
            R.drawable.e_122_vs, R.drawable.e_123_u7121, R.drawable.e_124_secret,
            R.drawable.e_125bulb, R.drawable.e_126_8ball, R.drawable.e_127_rainbow,
            R.drawable.e_128_rocket, R.drawable.e_129_star, R.drawable.e_130_ribbon,
            R.drawable.e_131_racing_car, R.drawable.e_132_speedboat,
            R.drawable.e_133_gift, R.drawable.e_134_gem, R.drawable.e_135_lollipop,
            R.drawable.e_136_hearts, R.drawable.e_137_exclamation,
            R.drawable.e_138_no_entry_sign, R.drawable.e_139_x,
            R.drawable.e_140_heavy_check_mark, R.drawable.e_141_heavy_multiplication_x, R.drawable.e_142_negative_squared_cross_mark,
            R.drawable.e_143_white_check_mark, R.drawable.e_144_warning, R.drawable.e_145_zap,
            R.drawable.e_146_globe_with_meridians, R.drawable.e_147_telephone_receiver,
            R.drawable.e_148_pill, R.drawable.e_149_celebrate,
            R.drawable.e_150_birthday, R.drawable.e_151_broken_heart, R.drawable.e_152_taxi,
            R.drawable.e_153_eyes, R.drawable.e_154_rose,
            R.drawable.e_155_ghost, R.drawable.e_156_lip, R.drawable.e_157_fireworks,
            R.drawable.e_158_balloon
    };
    /**
     * Each entry must sit at the same index as its drawable in emojiIds. buildEmojiIdMap checks
     * only that the lengths match, so a swapped order would silently show the wrong image.
     */
    public static final String[] emojiTexts = {
            "[微笑]", "[快乐]", "[色眯眯]", "[汗]", "[大笑]", "[眨眼]", "[百胜]", "[脸红]",
            "[可怕]", "[欧耶]", "[冷汗]", "[尖叫]", "[亲亲]", "[得意]", "[害怕]", "[沮丧]",
            "[卡住]", "[愤怒]", "[生气]", "[面具]", "[羞愧]", "[太阳镜]", "[在]", "[放松]",
            "[疑惑]", "[激动]", "[休息]", "[睡着]", "[失望]", "[累]", "[惊讶]", "[抠鼻]",
            "[皱眉头]", "[闭嘴]", "[面无表情]", "[困惑]", "[厌倦]", "[露齿而笑]",
            "[非娱乐]", "[坚持下去]", "[傻笑]", "[沉思]", "[无嘴]", "[担心]", "[哭]",
            "[鼓励]", "[垃圾]", "[冠军]", "[脚丫]", "[手掌]", "[两只交叉]", "[手指比心]",
            "[握手]", "[双手比心]", "[食指指向你]", "[左拳]", "[向左伸手]", "[左推手]",
            "[赞]", "[爱你]", "[竖中指]", "[肌肉]", "[好]", "[张开手]",
            "[手心朝下]", "[手心朝上]", "[双掌向上]", "[捏手指]", "[抱拳]",
            "[捏手]", "[向下]", "[向左]", "[向右]", "[食指]", "[向上]", "[祈祷]", "[拳击]",
            "[举起手背]", "[张开手指]", "[举手]", "[右拳]", "[右推手]", "[摇滚]", "[斯波克手]", "[耶]",
            "[招手]", "[手写]", "[鸡]", "[牛]", "[螃蟹]", "[狗]", "[龙]", "[马]", "[猴子]",
            "[鼠]", "[猪]", "[兔]", "[羊]", "[鱼]",
            "[老虎]", "[虾]", "[蛇]", "[红包]", "[奖杯]", "[金牌]", "[银牌]", "[铜牌]", "[中]"
            , "[零]", "[一]", "[二]", "[三]", "[四]", "[五]", "[六]", "[七]", "[八]", "[九]",
            "[十]", "[有]", "[对比]", "[无]", "[秘密]", "[灯泡]", "[黑八]", "[彩虹]", "[火箭]",
            "[星]", "[丝带]", "[赛车]", "[快艇]", "[礼物]", "[钻石]", "[棒棒糖]", "[心]",
            "[惊叹号]", "[禁]", "[错]", "[对]", "[乘号]", "[叉号]", "[勾号]", "[警告]",
            "[闪电]", "[地球]", "[电话]", "[药]", "[庆祝]", "[生日]", "[心碎]", "[出租车]",
            "[眼睛]", "[玫瑰]", "[鬼]", "[嘴唇]", "[烟花]", "[气球]"
    };

    /**
     * One capture group that alternates every tag, each wrapped by Pattern.quote so the brackets
     * match literally, e.g. (\Q[微笑]\E|\Q[快乐]\E|...).
     */
    public final String emojiRegex;
    public final Pattern emojiPattern;
    /**
     * Keys are the exact tag strings the pattern matches, so any matched group is found in the
     * map.
     */
    public ArrayMap<String, Integer> emojiIdMap;

    /**
     * Same setup as the three-argument constructor, but maxLength keeps its default, so filter
     * never truncates.
     */
    public EmojiInputFilter(Context context, float lineHeight) {
        this.context = context;
        resources = context.getResources();
        emojiRegex = buildEmojiRegex();
        emojiPattern = Pattern.compile(emojiRegex);
        emojiIdMap = buildEmojiIdMap();
        emojiSize = toEmojiSize(ConvertUtils.dp2px(lineHeight));
    }

    /** 判断输入的字符串中是否有emoji */
    public final boolean containsEmoji(CharSequence text) {
        // Removes all whitespace before testing, so a tag broken up by spaces or line breaks, such
        // as "[微 笑]", still counts.
        String stripped = Pattern.compile("\\s*|\t|\r|\n").matcher(text).replaceAll("");
        // matches needs the whole string to match, hence the ".*" on both sides. This works
        // because the line breaks, which "." would not cross, were removed above.
        return stripped.matches(".*" + emojiRegex + ".*");
    }

    /** 把emoji表情替换成[emoji] */
    public String replaceEmojiWithTag(String text) {
        // Null and empty input are returned unchanged.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Each whole tag becomes the literal "[emoji]", e.g. "hi[微笑]!" becomes "hi[emoji]!".
        return emojiPattern.matcher(text).replaceAll("[emoji]");
    }

    /** 根据行高计算表情图片的尺寸 */
    public int toEmojiSize(float lineHeight) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Multiplies the sp value of lineHeight by display density, adds 7.5 and truncates. For
        // example, 60px at scaledDensity 3 and density 3 gives 20 * 3 + 7.5 = 67.5, so 67.
        return (int) (ConvertUtils.px2sp(lineHeight) * scale + 7.5f);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Narrows source to the inserted slice. An empty replacement, as in a deletion, returns
        // null below, which keeps the edit as the user made it.
        if (end > start) {
            source = source.subSequence(start, end);
        }
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        // Input with no tag that fits within maxLength goes in as typed.
        if (!containsEmoji(source) && dest.length() - (dend - dstart) + source.length() <= maxLength) {
            return null; // 接受原始输入
        }
        // Text as it would be after the edit, e.g. dest "abc" with dstart 1, dend 2 and source
        // "XY" gives "aXYc".
        String currentText = new StringBuilder(dest).replace(dstart, dend, source.toString()).toString();

        // The edit fits. Tags in the new text get image spans, and plain text is accepted as
        // typed.
        if (currentText.length() <= maxLength) {
            return containsEmoji(source) ? toEmojiSpannable(source) : null; // 接受原始输入
        }
        // Only the text up to the end of the insertion is cut. The limit leaves room for the
        // untouched tail after dend. Example: maxLength 10, dest length 8, dstart = dend = 5,
        // source "[微笑][快乐]" (8 chars). The limit is 10 - 3 = 7. The first tag spans 5..9 and
        // crosses 7, so the result is cut to length 5.
        String result = truncateBeforeEmoji(currentText.substring(0, dstart + source.length()),
                Math.max(0, maxLength - (dest.length() - dend)));
        // The truncated text may end before the insertion does, so the end is clamped to the
        // result's length.
        int newEnd = Math.min(dstart + source.length(), result.length());
        // Nothing of the insertion survived, as in the example above, where 5 >= 5. Returning ""
        // rejects it entirely.
        if (dstart >= newEnd) {
            return ""; // 完全丢弃内容
        }
        // The kept part of the inserted text, made into image spans if it still holds a tag.
        CharSequence output = result.substring(dstart, newEnd);
        return containsEmoji(output) ? toEmojiSpannable(output) : output;
    }

    /**
     * Cuts text to maxLength, but if a tag straddles that boundary, cuts just before the tag
     * instead. A tag that ends exactly at maxLength is kept. Callers pass a non-negative
     * maxLength, since substring would throw otherwise.
     */
    public final String truncateBeforeEmoji(String text, int maxLength) {
        if (text.length() <= maxLength) {
            return text; // 长度未超限，直接返回
        }
        String prefix = text.substring(0, maxLength);
        // 查找跨越长度上限的emoji
        Matcher matcher = emojiPattern.matcher(text);
        int emojiStart = -1;
        // Matches are found left to right and do not overlap, so at most one can straddle the
        // boundary.
        while (matcher.find()) {
            if (matcher.start() < maxLength && matcher.end() > maxLength) {
                emojiStart = matcher.start();
                matcher.end();
                break;
            }
        }
        if (emojiStart != -1) {
            // 若emoji被截断，截取到emoji开始前
            return text.substring(0, emojiStart);
        }
        return prefix;
    }

    /** 生成正则匹配串 */
    public final String buildEmojiRegex() {
        // The capacity is only an initial guess; the builder grows as needed.
        StringBuilder sb = new StringBuilder(emojiTexts.length * 3);
        sb.append('(');
        for (String sText : emojiTexts) {
            sb.append(Pattern.quote(sText)).append('|');
        }
        // Turns the trailing '|' into ')' to close the group. This needs emojiTexts to be
        // non-empty.
        sb.replace(sb.length() - 1, sb.length(), ")");
        return sb.toString();
    }

    /** Create the text-to-Android-resource ID mapping. */
    public final ArrayMap<String, Integer> buildEmojiIdMap() {
        // Catches an entry added to only one array, but not two arrays of equal length in
        // different orders.
        if (emojiIds.length != emojiTexts.length) {
            throw new IllegalStateException("Emoji resource ID/text mismatch");
        }
        ArrayMap<String, Integer> map = new ArrayMap<>(emojiTexts.length);
        for (int i = 0; i < emojiTexts.length; i++) {
            // If a tag text appeared twice, the later index's drawable would win.
            map.put(emojiTexts[i], emojiIds[i]);
        }
        return map;
    }

    // 将表情文本转成图片Span
    public final CharSequence toEmojiSpannable(CharSequence text) {

        new StringBuilder().append("表情字符串过滤:").append(text);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        Matcher matcher = emojiPattern.matcher(text);
        while (matcher.find()) {
            // The pattern and the map keys both come from emojiTexts, so the lookup finds an id
            // for every match.
            Integer emojiResourceId = emojiIdMap.get(matcher.group());
            Drawable drawable = resources.getDrawable(emojiResourceId);
            // Square bounds of emojiSize, so each image takes the same space whatever the
            // drawable's own size.
            drawable.setBounds(0, 0, emojiSize, emojiSize);
            // The exclusive flags stop text typed right before or after a tag from joining its
            // image span.
            ssb.setSpan(new EmojiSpan(drawable, 0), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
