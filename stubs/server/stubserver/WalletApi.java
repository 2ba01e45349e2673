/*
 * Part of the server stand-in: the wallet endpoints (balance, recharge, withdrawal, transactions,
 * agency fees and their payment, coupons, personal and enterprise account opening, bank card
 * binding, pay password reset). The account itself (opening data, card, bank, pay password) is
 * kept in the "account" table, one record per user; its state shows on the user's account_info
 * (account_status 0 none, 1 under review, 2 opened, 3 failed; account_type 1 personal,
 * 2 enterprise; account_card_bind). The balance is the user's "balance". Money moving through the
 * payment provider (charge, cashout, getpay, paybycaptcha) answers unpaid unless a test sets
 * store.paymentsPaid.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store.Rec;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

public class WalletApi {
    /** The reason the payment provider gives while it does not pay. */
    public static final String UNPAID = "支付机构未确认付款";

    static void register(StubServer server) {
        Store store = server.store;
        seed(store);

        server.route("useraccountinfo/index", req -> {
            Rec user = req.user();
            Rec account = account(store, user);
            return new Rec().with("balance", user.str("balance"), "name_user", account.str("name_user"),
                    "bank_card", account.str("bank_card"), "open_bank", account.str("open_bank"),
                    "mob_bind", account.str("mob_bind"));
        });
        server.route("useraccountinfo/charge", req -> {
            Rec user = req.user();
            Rec account = boundAccount(store, user);
            BigDecimal amount = amount(req);
            checkPayPassword(account, req.get("pay_password"));
            return pay(store, user, "充值", 0, amount).with("account", account.str("name_user"));
        });
        server.route("useraccountinfo/cashout", req -> {
            Rec user = req.user();
            Rec account = boundAccount(store, user);
            BigDecimal amount = amount(req);
            checkPayPassword(account, req.get("pay_password"));
            if (amount.compareTo(balance(user)) > 0) throw new ApiError(StubServer.FAILED, "可提现余额不足");
            return pay(store, user, "提现到" + account.str("open_bank"), 1, amount).with("card_no", account.str("bank_card"));
        });
        server.route("useraccountinfo/flow", req -> {
            List<Rec> rows = new ArrayList<>();
            for (Rec flow : Store.reversed(store.where("flow", "user_id", req.user().get("id"))))
                rows.add(flow.pick("detail", "time", "type", "in_amount", "out_amount"));
            return Store.page(rows, req);
        });

        server.route("order/agencylist", req -> {
            Rec user = req.user();
            int status = req.integer("agency_fee_status", 1);
            List<Rec> rows = new ArrayList<>();
            for (Rec fee : store.where("agency", "user_id", user.get("id"), "agency_fee_status", status))
                rows.add(fee.pick("sid", "shipper_name", "agency_fee", "agency_fee_status", "agency_fee_status_text"));
            return Store.page(rows, req);
        });
        server.route("order/getpay", req -> {
            Rec user = req.user();
            Rec fee = unpaidFee(store, user, req.need("sid"));
            Rec account = boundAccount(store, user);
            int payType = req.integer("paytype", 0);
            if (payType != 1 && payType != 2) throw new ApiError(StubServer.INVALID_PARAM, "请选择支付方式");
            checkPayPassword(account, req.get("paypsd"));
            BigDecimal amount = new BigDecimal(fee.str("agency_fee"));
            if (payType == 1) {
                // The card's bank confirms the payment with a code sent to the card's phone.
                fee.put("pay_sn", "PAY" + store.newToken().substring(0, 12).toUpperCase());
                // The code never reaches a phone in this stub: sendSms keeps it in store.smsOutbox
                // and prints it. A real SMS gateway would deliver it as a text, so a test or the
                // launcher reads it from the outbox before calling paybycaptcha.
                store.sendSms(account.str("mob_bind"));
                return new Rec().with("need_captcha", 1, "mobile", account.str("mob_bind"), "sid", fee.str("sid"),
                        "pay_sn", fee.str("pay_sn"), "amount", money(amount));
            }
            if (amount.compareTo(balance(user)) > 0) throw new ApiError(StubServer.FAILED, "余额不足");
            Rec result = pay(store, user, "支付信息费 " + fee.str("sid"), 1, amount).with("need_captcha", 0, "sid", fee.str("sid"));
            if (store.paymentsPaid) settle(fee);
            return result;
        });
        server.route("order/paybycaptcha", req -> {
            Rec user = req.user();
            Rec fee = unpaidFee(store, user, req.need("sid"));
            if (!req.need("pay_sn").equals(fee.str("pay_sn"))) throw new ApiError(StubServer.FAILED, "支付单已失效，请重新支付");
            Rec account = boundAccount(store, user);
            store.checkSms(account.str("mob_bind"), req.need("captcha"));
            fee.remove("pay_sn");
            Rec result = paid(store, new BigDecimal(fee.str("agency_fee"))).with("sid", fee.str("sid"));
            if (store.paymentsPaid) settle(fee);
            return result;
        });

        server.route("coupon/list", req -> {
            Rec user = req.user();
            int status = req.integer("status", 0), type = req.integer("type", 1);
            String amount = req.get("amount"), carrier = req.get("carrier_id");
            List<Rec> rows = new ArrayList<>();
            for (Rec coupon : store.table("coupon")) {
                boolean taken = user.get("id").equals(coupon.get("user_id"));
                if (type == 2 ? !"".equals(coupon.get("user_id")) : !taken) continue;
                if (type != 2 && status != 0 && coupon.num("status") != status) continue;
                if (amount != null && !amount.isEmpty() && new BigDecimal(coupon.str("limit_amount")).compareTo(new BigDecimal(amount)) > 0) continue;
                if (carrier != null && !carrier.isEmpty() && !carrier.equals(coupon.str("carrier_id"))) continue;
                rows.add(coupon.pick("id", "amount", "limit_amount", "carrier_name", "end_time_text", "status")
                        .with("id", coupon.str("id"), "status_text", taken ? STATUS_TEXT[coupon.num("status")] : "立即领取"));
            }
            return Store.page(rows, req);
        });
        server.route("coupon/take", req -> {
            Rec user = req.user();
            Rec coupon = store.find("coupon", "id", req.need("id"));
            if (!"".equals(coupon.get("user_id"))) throw new ApiError(StubServer.FAILED, "该优惠券已被领取");
            coupon.put("user_id", user.get("id"));
            coupon.put("status", 1);
            return null;
        });

        server.route("useraccountinfo/sendopenusersms", req -> {
            Rec user = canOpen(req);
            store.sendSms(ownMobile(user, req));
            return null;
        });
        server.route("useraccountinfo/personalopening", req -> {
            Rec user = canOpen(req);
            Rec account = opening(store, req);
            store.checkSms(user.str("mobile"), req.need("verify_code"));
            account.with("name_user", req.need("user_name"), "area_code", req.need("area_code"),
                    "user_address", req.need("user_address"), "mob_bind", "", "bank_card", "", "open_bank", "");
            keep(store, user, account, 2, 1);
            return null;
        });
        server.route("useraccountinfo/personalbindsms", req -> {
            Rec user = req.user();
            Rec account = account(store, user);
            if (info(user).num("account_type") != 1) throw new ApiError(StubServer.FAILED, "请先开户");
            String card = req.need("bank_card"), mobile = req.need("mobile");
            if (!card.matches("\\d{12,19}")) throw new ApiError(StubServer.INVALID_PARAM, "银行卡号不正确");
            if (!mobile.matches("1\\d{10}")) throw new ApiError(StubServer.INVALID_PARAM, "手机号不正确");
            account.with("pending_card", card, "pending_mobile", mobile);
            store.sendSms(mobile);
            return null;
        });
        server.route("useraccountinfo/personalbind", req -> {
            Rec user = req.user();
            Rec account = account(store, user);
            String mobile = account.str("pending_mobile");
            if (mobile == null) throw new ApiError(StubServer.FAILED, "请先获取验证码");
            store.checkSms(mobile, req.need("verify_code"));
            String card = account.str("pending_card");
            account.remove("pending_card");
            account.remove("pending_mobile");
            account.with("bank_card", card, "mob_bind", mobile, "open_bank", bankOf(store, card));
            info(user).put("account_card_bind", 1);
            return null;
        });
        server.route("useraccountinfo/sendopenunitsms", req -> {
            Rec user = canOpen(req);
            req.need("business_license_no");
            store.sendSms(ownMobile(user, req));
            return null;
        });
        server.route("useraccountinfo/enterpriseopening", req -> {
            Rec user = canOpen(req);
            Rec account = opening(store, req);
            String mobile = ownMobile(user, req);
            store.checkSms(mobile, req.need("verify_code"));
            String card = req.need("bank_card");
            if (!card.matches("\\d{8,30}")) throw new ApiError(StubServer.INVALID_PARAM, "银行卡号不正确");
            account.with("name_user", req.need("unit_name"), "user_name", req.need("user_name"),
                    "business_scope", req.need("business_scope"), "business_license_no", req.need("business_license_no"),
                    "unit_address", req.need("unit_address"), "bank_city", req.get("bank_city", ""),
                    "bank_card", card, "open_bank", req.need("open_bank_name"), "mob_bind", mobile);
            // The bank reviews the company's papers; the account opens when it approves them.
            keep(store, user, account, 1, 2);
            return null;
        });

        server.route("useraccountinfo/sendresetsms", req -> {
            Rec user = req.user();
            Rec account = boundAccount(store, user);
            if (!req.need("mobile").equals(account.str("mob_bind"))) throw new ApiError(StubServer.FAILED, "银行预留手机号不正确");
            account.put("pending_pay_password", payPassword(req));
            store.sendSms(account.str("mob_bind"));
            return null;
        });
        server.route("useraccountinfo/confirmreset", req -> {
            Rec account = boundAccount(store, req.user());
            String password = account.str("pending_pay_password");
            if (password == null) throw new ApiError(StubServer.FAILED, "请先获取验证码");
            store.checkSms(account.str("mob_bind"), req.need("verify_code"));
            account.remove("pending_pay_password");
            account.put("pay_password", password);
            return null;
        });
        server.route("useraccountinfo/sendresetunitsms", req -> {
            Rec user = req.user();
            Rec account = enterpriseAccount(store, user);
            if (!req.need("business_license_no").equals(account.str("business_license_no")))
                throw new ApiError(StubServer.FAILED, "营业执照号码不正确");
            store.sendSms(ownMobile(user, req));
            return null;
        });
        server.route("useraccountinfo/confirmunitreset", req -> {
            Rec user = req.user();
            Rec account = enterpriseAccount(store, user);
            String password = payPassword(req);
            store.checkSms(user.str("mobile"), req.need("verify_code"));
            account.put("pay_password", password);
            return null;
        });
    }

    static final String[] STATUS_TEXT = {"", "立即使用", "已经使用", "已经过期"};

    private static void seed(Store store) {
        Object userId = store.first("user", "mobile", AccountApi.PHONE).get("id");
        store.add("flow", "user_id", userId, "detail", "充值", "time", "2024-03-01 09:30", "type", 0,
                "in_amount", "200.00", "out_amount", "0.00");
        store.add("flow", "user_id", userId, "detail", "支付信息费 TMS2024030200", "time", "2024-03-02 14:05", "type", 1,
                "in_amount", "0.00", "out_amount", "50.00");
        store.add("flow", "user_id", userId, "detail", "提现到中国建设银行", "time", "2024-03-03 16:40", "type", 1,
                "in_amount", "0.00", "out_amount", "150.00");

        String[][] fees = {{"TMS2024031501", "李记物流", "80.00"}, {"TMS2024031602", "华东建材", "120.00"},
                {"TMS2024031703", "王五", "45.50"}, {"TMS2024030200", "赵六", "50.00"}, {"TMS2024030901", "鑫达贸易", "60.00"}};
        for (int i = 0; i < fees.length; i++) {
            int status = i < 3 ? 1 : 2;
            store.add("agency", "user_id", userId, "sid", fees[i][0], "shipper_name", fees[i][1], "agency_fee", fees[i][2],
                    "agency_fee_status", status, "agency_fee_status_text", status == 1 ? "未支付" : "已支付");
        }

        // The banks that issue debit cards, by the cards' first digits.
        String[][] banks = {{"622202", "中国工商银行"}, {"622848", "中国农业银行"}, {"621661", "中国银行"},
                {"621700", "中国建设银行"}, {"622260", "交通银行"}, {"621799", "中国邮政储蓄银行"}, {"622588", "招商银行"}};
        for (String[] bank : banks) store.add("bank", "bin", bank[0], "name", bank[1]);

        // Coupons the carriers give out: user_id "" until someone claims one.
        Object[][] coupons = {{"", 0, "20", "200", "1", "顺达运输"}, {"", 0, "50", "500", "2", "安通物流"},
                {userId, 1, "10", "100", "1", "顺达运输"}, {userId, 2, "30", "300", "2", "安通物流"},
                {userId, 3, "15", "150", "3", "远航货运"}};
        for (Object[] coupon : coupons)
            store.add("coupon", "user_id", coupon[0], "status", coupon[1], "amount", coupon[2], "limit_amount", coupon[3],
                    "carrier_id", coupon[4], "carrier_name", coupon[5], "end_time_text", "有效期至2030-12-31");
    }

    /** The user's account_info (the state the user centre reads). */
    static Rec info(Rec user) {
        return (Rec) user.get("account_info");
    }

    /** The user's opened account, or the errno answer. */
    static Rec account(Store store, Rec user) {
        Rec account = store.first("account", "user_id", user.get("id"));
        int status = info(user).num("account_status");
        if (account == null || status != 2) throw new ApiError(StubServer.FAILED, status == 1 ? "开户资料审核中" : "请先开户");
        return account;
    }

    static Rec boundAccount(Store store, Rec user) {
        Rec account = account(store, user);
        if (info(user).num("account_card_bind") != 1) throw new ApiError(StubServer.FAILED, "请先绑定银行卡");
        return account;
    }

    static Rec enterpriseAccount(Store store, Rec user) {
        Rec account = account(store, user);
        if (info(user).num("account_type") != 2) throw new ApiError(StubServer.FAILED, "不是企业账户");
        return account;
    }

    /** The user, who may open an account: has none opened or under review. */
    private static Rec canOpen(Req req) {
        Rec user = req.user();
        int status = info(user).num("account_status");
        if (status == 1) throw new ApiError(StubServer.FAILED, "开户资料审核中");
        if (status == 2) throw new ApiError(StubServer.FAILED, "已开户");
        return user;
    }

    /** The request's mobile, which must be the user's own. */
    private static String ownMobile(Rec user, Req req) {
        String mobile = req.need("mobile");
        if (!mobile.equals(user.str("mobile"))) throw new ApiError(StubServer.FAILED, "手机号与账户不符");
        return mobile;
    }

    /** The identity part shared by personal and enterprise opening, checked, as a new account record. */
    private static Rec opening(Store store, Req req) {
        String idcard = req.need("idcard_no");
        if (!idcard.matches("\\d{17}[\\dXx]")) throw new ApiError(StubServer.INVALID_PARAM, "身份证号码不正确");
        String front = store.uploaded(req.need("idcard_positive"), "请先上传身份证照片");
        String back = store.uploaded(req.need("idcard_reverse"), "请先上传身份证照片");
        int expiredType = req.integer("idcard_expired_type", -1);
        String expired = req.get("idcard_expired_date", "");
        if (expiredType != 0 && expiredType != 1 || expiredType == 0 && !expired.matches("\\d{8}"))
            throw new ApiError(StubServer.INVALID_PARAM, "请选择身份证有效期");
        return new Rec().with("idcard_no", idcard, "idcard_positive", front, "idcard_reverse", back,
                "idcard_expired_type", expiredType, "idcard_expired_date", expiredType == 1 ? "" : expired,
                "province_code", req.need("province_code"), "city_code", req.need("city_code"),
                "pay_password", payPassword(req));
    }

    /** Stores the new account in place of an earlier (failed) one, and its state on the user's account_info. */
    private static void keep(Store store, Rec user, Rec account, int status, int type) {
        Rec old = store.first("account", "user_id", user.get("id"));
        if (old != null) store.table("account").remove(old);
        store.add("account", "user_id", user.get("id")).putAll(account);
        info(user).with("account_status", status, "account_type", type, "account_card_bind", 0);
    }

    private static String payPassword(Req req) {
        String password = req.need("pay_password");
        if (!password.matches("\\d{6}")) throw new ApiError(StubServer.INVALID_PARAM, "支付密码为6位数字");
        return password;
    }

    private static void checkPayPassword(Rec account, String password) {
        if (password == null || !password.equals(account.str("pay_password")))
            throw new ApiError(StubServer.FAILED, "支付密码错误");
    }

    private static BigDecimal amount(Req req) {
        try {
            BigDecimal amount = new BigDecimal(req.need("amount"));
            if (amount.signum() > 0 && amount.scale() <= 2) return amount;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiError(StubServer.INVALID_PARAM, "请输入正确的金额");
    }

    private static BigDecimal balance(Rec user) {
        return new BigDecimal(user.str("balance"));
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The payment provider's answer: paid only when a test has switched it so. */
    private static Rec paid(Store store, BigDecimal amount) {
        return new Rec().with("pay_status", store.paymentsPaid ? 1 : 0, "error_info", store.paymentsPaid ? "" : UNPAID,
                "amount", money(amount));
    }

    private static Rec unpaidFee(Store store, Rec user, String sid) {
        Rec fee = store.find("agency", "user_id", user.get("id"), "sid", sid);
        if (fee.num("agency_fee_status") != 1) throw new ApiError(StubServer.FAILED, "信息费已支付");
        return fee;
    }

    private static void settle(Rec fee) {
        fee.put("agency_fee_status", 2);
        fee.put("agency_fee_status_text", "已支付");
    }

    /**
     * Money moving through the payment provider, into (type 0) or out of (type 1) the balance: the
     * provider's answer; when it pays, the balance changes and the transaction is listed.
     */
    private static Rec pay(Store store, Rec user, String detail, int type, BigDecimal amount) {
        if (store.paymentsPaid) {
            user.put("balance", money(type == 0 ? balance(user).add(amount) : balance(user).subtract(amount)));
            store.add("flow", "user_id", user.get("id"), "detail", detail, "time", Store.now(), "type", type,
                    "in_amount", type == 0 ? money(amount) : "0.00", "out_amount", type == 0 ? "0.00" : money(amount));
        }
        return paid(store, amount);
    }

    /** The bank a debit card belongs to, by its first digits. */
    static String bankOf(Store store, String card) {
        for (Rec bank : store.table("bank")) if (card.startsWith(bank.str("bin"))) return bank.str("name");
        return "银联借记卡";
    }
}
