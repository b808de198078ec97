/*
 * Holds the fixed on-screen strings in Chinese: menu labels and option values, help and about
 * lines, stage names, numerals and victory messages. stageNames and chineseNumerals each have
 * three entries, as many as the levels in Level.levelDefs.
 */
package airplane;

public final class Texts {
   public static final String[] menuItems = new String[]{"开 始", "帮 助", "选 项", "关 于", "退 出", "声 音 ", "子 弹 ", "返 回", "开", "关", "自动", "手动", "第 ", " 关", "载入中..."};
   public static final String[] helpLines = new String[]{"[帮  助]", "元帅多希达卢反叛了!!!", "您将选择两种战机之一", "与多希达卢率领的反叛", "军进行战斗,在激烈的空", "战中击败叛军的阴谋。", "", "控制方法:", "移动：上，下，左，右", "或数字键2，4，6，8；", "开火：数字键5；", "发射保险：数字键1。", "游戏中右软件暂停。"};
   public static final String[] aboutLines = new String[]{"[关  于]", "示例游戏公司发行", "客服：010-00000000", "13800000000", "客服EMAI:", "support@studio.example "};
   public static final String[] stageNames = new String[]{"第一关", "第二关", "第三关"};
   public static final String[] chineseNumerals = new String[]{"一", "二", "三"};
   public static final String[] victoryMessages = new String[]{"胜利的太阳升起了，万岁！", "人们呼喊着！勇士凯旋归来！", "他们成为了帝国新的英雄！！", "恭喜你获得胜利！！！"};
}
