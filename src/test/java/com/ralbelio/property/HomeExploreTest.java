package com.ralbelio.property;

import com.ralbelio.action.ActionParser;
import com.ralbelio.controller.HomeMoreFunHelper;
import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h800dp")
public class HomeExploreTest extends AppTestBase {
    @Test
    public void explore() throws Exception {
        launchLoggedIn("13800000001", "123456");
        findById(R.id.iv_close);
        clickText("更多");
        System.out.println("X1 " + topFragment() + " " + visibleTexts());
        activity.onBackPressed(); idle();
        clickText("资源回收");
        System.out.println("X2 " + topFragment() + " " + topFragment().getArguments());
        activity.onBackPressed(); idle();
        clickText("物业服务");
        clickText("更多");
        System.out.println("X3 " + topFragment() + " " + visibleTexts());
        activity.onBackPressed(); idle();
        clickText("更多 >");
        System.out.println("X4 " + topFragment() + " " + visibleTexts());
        activity.onBackPressed(); idle();
        activity.onBackPressed(); idle();
        clickText("生活服务");
        clickText("更多服务 >");
        System.out.println("X5 " + topFragment() + " " + visibleTexts());
        activity.onBackPressed(); idle();
        activity.onBackPressed(); idle();
        for (String tag : new String[]{"shequgonggao","xitongxiaoxi","shenghuojiaofei","zhinengbiaojiaofei","tingchefei","wupinbanchuguanli","wuyejiaofei","menjin","kuaidichaxun","dashujufenxi","shequzixun","gonggongzixingche","tingchechang","chongdianzhuang","weixingbashi","yikatong","kuajingdianshang","wanzhifu"}) {
            try {
                ActionParser.getInstance().parseAction(activity, HomeMoreFunHelper.getInstance().getActionByTag(tag), true);
                idle();
                System.out.println("XT " + tag + " " + topFragment().getClass().getSimpleName() + " " + visibleTexts());
                activity.onBackPressed(); idle();
            } catch (Throwable t) {
                System.out.println("XT " + tag + " FAIL " + t);
            }
        }
    }
}
