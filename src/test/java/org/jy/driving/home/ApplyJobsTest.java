package org.jy.driving.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.jy.driving.home.HomeTestSupport.*;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jy.driving.R;
import org.jy.driving.TestServer;
import org.jy.driving.module.db_module.ApplyOrderModule;
import org.jy.driving.server.DrivingServer;
import org.jy.driving.server.HomeApi;
import org.jy.driving.ui.home.ApplyInformationActivity;
import org.jy.driving.ui.home.ApplySuccessActivity;
import org.jy.driving.ui.home.BigImageActivity;
import org.jy.driving.ui.home.ClassDetailActivity;
import org.jy.driving.ui.home.ClassTypeActivity;
import org.jy.driving.ui.home.FastApplyActivity;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.wxapi.WXPayEntryActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Signing up: class types and their detail, the application with WeChat pay, the one-tap sign-up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ApplyJobsTest {

    static final String PHONE = "13800000002";
    static final String ID_CARD = "110101199001011237";

    DrivingServer server;

    @Before
    public void setUp() {
        server = TestServer.restart();
    }

    @Test
    public void classTypesThenDetailFullOrDepositYardPicturesAndApply() throws Exception {
        click(school(), R.id.school_apply);
        ClassTypeActivity types = follow(ClassTypeActivity.class);
        assertEquals("[C1普通班, C2自动挡班, C1VIP班]", names(types, R.id.class_type_rv, R.id.class_type_name).toString());
        tapRow(types, R.id.class_type_rv, 0);
        ClassDetailActivity detail = follow(ClassDetailActivity.class);
        assertEquals("普通班", text(detail, R.id.class_detail_name));
        assertEquals("3800", text(detail, R.id.class_detail_full_money));
        assertEquals("500.0", text(detail, R.id.class_detail_front_money));
        assertEquals("班车接送", text(detail, R.id.class_detail_pickup));
        assertEquals(4, rows(detail, R.id.class_detail_imgs));
        shot(detail, "ClassDetailActivity");

        click(detail, R.id.class_detail_img_btn);
        BigImageActivity pictures = follow(BigImageActivity.class);
        ViewPager pager = (ViewPager) ((ViewGroup) pictures.findViewById(R.id.image_roll_pager)).getChildAt(0);
        assertEquals(5, ((LoopPagerAdapter) pager.getAdapter()).getRealCount());

        click(detail, R.id.class_detail_apply);
        assertNotNull(started(LoginActivity.class));
        TestServer.logIn("13800000001");
        click(detail, R.id.class_detail_apply);
        assertEquals("您已报名成功，不可重复报名~", toast());

        TestServer.logIn(PHONE);
        click(detail, R.id.class_detail_front_select);
        assertEquals(R.drawable.class_detail_select, drawable(detail, R.id.class_detail_front_icon));
        click(detail, R.id.class_detail_apply);
        Intent apply = started(ApplyInformationActivity.class);
        assertEquals("1", apply.getStringExtra("pay_type_tag"));
        assertEquals("101", apply.getStringExtra("class_type_id_tag"));
        assertEquals(SCHOOL, apply.getStringExtra("inscode_tag"));

        // a class without a deposit keeps full payment
        ClassDetailActivity noDeposit = open(ClassDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("class_id", "102"));
        click(noDeposit, R.id.class_detail_front_select);
        assertEquals(View.GONE, noDeposit.findViewById(R.id.class_detail_imgs_bar).getVisibility());
        click(noDeposit, R.id.class_detail_apply);
        assertEquals("2", started(ApplyInformationActivity.class).getStringExtra("pay_type_tag"));
    }

    @Test
    public void applyInformationChecksTheFormThenPaysThroughWeChat() throws Exception {
        TestServer.logIn(PHONE);
        ApplyInformationActivity form = open(ApplyInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyInformationActivity.class)
                        .putExtra("pay_type_tag", "1").putExtra("class_type_id_tag", "101").putExtra("inscode_tag", SCHOOL));
        assertEquals(PHONE, text(form, R.id.apply_info_phone));
        type(form, R.id.apply_info_phone, "1380000");
        click(form, R.id.apply_info_code_send);
        assertEquals("请输入正确的手机号", toast());
        type(form, R.id.apply_info_phone, PHONE);
        click(form, R.id.apply_info_code_send);
        assertEquals("验证码已发送", toast());
        assertTrue(text(form, R.id.apply_info_code_send).matches("5\\d秒后可重发"));
        assertNotNull(server.code(PHONE));

        // the checks run in order, the first that fails is told
        type(form, R.id.apply_info_name, "李");
        click(form, R.id.apply_info_submit);
        assertEquals("请输入正确的姓名", toast());
        type(form, R.id.apply_info_name, "李同学");
        type(form, R.id.apply_info_id_card, "110101199001011230");
        click(form, R.id.apply_info_submit);
        assertEquals("请输入正确的身份证号", toast());
        type(form, R.id.apply_info_id_card, ID_CARD);
        type(form, R.id.apply_info_phone, "1380000000");
        click(form, R.id.apply_info_submit);
        assertEquals("请输入正确的手机号", toast());
        type(form, R.id.apply_info_phone, PHONE);
        click(form, R.id.apply_info_submit);
        assertEquals("请输入验证码", toast());
        type(form, R.id.apply_info_code, "0000".equals(server.code(PHONE)) ? "1111" : "0000");
        click(form, R.id.apply_info_submit);
        assertEquals("验证码错误", toast());

        type(form, R.id.apply_info_code, server.code(PHONE));
        click(form, R.id.apply_info_submit);
        Intent pay = started(WXPayEntryActivity.class);
        assertNotNull(pay);
        List<JsonObject> orders = server.area(HomeApi.class).orders(PHONE);
        assertEquals(1, orders.size());
        assertEquals(500.0, orders.get(0).get("amount").getAsDouble(), 0);
        ApplyOrderModule order = (ApplyOrderModule) pay.getSerializableExtra("apply_params_tag");
        assertEquals(orders.get(0).get("prepayid").getAsString(), order.getPrepayid());
        assertEquals("Sign=WXPay", order.getPackageX());

        // WeChat is not installed here: the pay screen says so and closes
        ActivityController<WXPayEntryActivity> wx = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup();
        assertEquals("请您先安装微信客户端再支付", toast());
        assertTrue(wx.get().isFinishing());
        // the pay result as WeChat hands it back to the app: paid, then (another time) cancelled
        wx.newIntent(payResult(0));
        assertEquals(0, started(ApplySuccessActivity.class).getIntExtra("apply_status_tag", -1));
        wx.newIntent(payResult(-2));
        assertEquals(-2, started(ApplySuccessActivity.class).getIntExtra("apply_status_tag", 0));
    }

    /** The intent the WeChat app starts WXPayEntryActivity with to report a payment. */
    static Intent payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, sdk, "com.tencent.mm"));
    }

    @Test
    public void oneTapSignUpSendsACodeAndSubmitsThenPrefillsAndIsReadOnlyForAStudent() {
        TestServer.logIn(PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FastApplyActivity.class)
                .putExtra("school_code", "").putExtra("school_name", "");
        FastApplyActivity form = open(FastApplyActivity.class, intent);
        assertEquals("", text(form, R.id.apply_name));
        click(form, R.id.apply_submit);
        assertEquals("验证码不能为空", toast());
        type(form, R.id.apply_name, "李同学");
        type(form, R.id.apply_school, "钟山驾校");
        type(form, R.id.apply_phone, "138000");
        click(form, R.id.apply_code_get);
        assertEquals("请先输入正确的手机号", toast());
        type(form, R.id.apply_phone, PHONE);
        click(form, R.id.apply_code_get);
        assertEquals("验证码已发送", toast());
        assertTrue(text(form, R.id.apply_code_get).endsWith("秒后可重发"));
        type(form, R.id.apply_code, server.code(PHONE));
        click(form, R.id.apply_submit);
        assertEquals("报名成功", toast());
        assertTrue(form.isFinishing());
        assertEquals("钟山驾校", server.area(HomeApi.class).applies().get(0).get("insName").getAsString());

        FastApplyActivity again = open(FastApplyActivity.class, intent);
        assertEquals("李同学", text(again, R.id.apply_name));
        assertEquals("钟山驾校", text(again, R.id.apply_school));

        TestServer.logIn("13800000001");
        FastApplyActivity student = open(FastApplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), FastApplyActivity.class));
        assertEquals("张学员", text(student, R.id.apply_name));
        assertEquals("顺安驾校", text(student, R.id.apply_school));
        assertEquals(View.GONE, student.findViewById(R.id.apply_submit).getVisibility());
        assertEquals(View.VISIBLE, student.findViewById(R.id.apply_success_img).getVisibility());
        assertFalse(student.findViewById(R.id.apply_name).isFocusable());
    }
}
