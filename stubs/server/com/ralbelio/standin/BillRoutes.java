// Stand-in backend routes (part of StandInServer): water / gas / electricity accounts and their bills, cable TV
// arrears, bill orders and their pay page, one-card accounts; see the README's stubs/ section.
// Seed: stubs/server/data/bill.json.
package com.ralbelio.standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.ralbelio.standin.StandInServer.eq;
import static com.ralbelio.standin.StandInServer.str;

/**
 * Collections: "utilityAccounts" (kind WATER / CNG / ELE / GD; water and gas keyed by custNo with the WaterBillsBean /
 * GasBillsBean fields, electricity by yhbh with the DianFeiInfoBean fields, cable TV by paymentNo with the
 * GDOverdueBean fields), "utilityBills" (kind WATER: custNo, billDate, amout, status "0" unpaid / "1" paid; kind ELE:
 * the DianFeiDetailBean fields, yszt "10" unpaid / "20" paid), "billOrders" (orderNo, bussType, paymentNo, billDate,
 * realAmout, custName, payStatus "0" unpaid / "1" paid, createTime, userId), "cards" (WTCARDID, password = MD5 hex
 * of the card password, mobile, USERID, STATE "0" normal / "1" reported lost, validatecode while one is out),
 * "cardWallets" (WTCARDID + the BalanceBean fields), "cardRecords" (WTCARDID, kind "con" consumption / "rec"
 * recharge, the ConsumerInfoBean fields). China Mobile / Unicom accounts (queryCM / queryCU) answer in HomeRoutes.
 */
final class BillRoutes {

    static final String ACCOUNTS = "utilityAccounts";
    static final String BILLS = "utilityBills";
    static final String ORDERS = "billOrders";
    static final String CARDS = "cards";
    static final String WALLETS = "cardWallets";
    static final String RECORDS = "cardRecords";

    private static final Random RANDOM = new Random();

    private BillRoutes() {
    }

    static void register(StandInServer s) {
        // ---------------------------------------------------------------- utility bills
        // water: the account's unpaid bills (WaterBillsBean), oldest first
        s.on("pro/cost/proSmartTable/queryWater.htm", req -> {
            Map<String, Object> account = account(s, "WATER", req.param("paymentNo"));
            if (account == null) {
                return StandInServer.fail(1, "未查询到该缴费户号");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> bill : unpaidWater(s, str(account.get("custNo")))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("rowNo", String.valueOf(out.size() + 1));
                m.put("custNo", account.get("custNo"));
                m.put("custName", account.get("custName"));
                m.put("merchantNo", account.get("merchantNo"));
                m.put("billDate", bill.get("billDate"));
                m.put("amout", bill.get("amout"));
                out.add(m);
            }
            return out.isEmpty() ? StandInServer.fail(2, "该户号暂无待缴账单") : out;
        });
        // gas: the account (GasBillsBean) with the amount to charge
        s.on("pro/cost/proSmartTable/queryCng.htm", req -> {
            Map<String, Object> account = account(s, "CNG", req.param("paymentNo"));
            if (account == null) {
                return StandInServer.fail(1, "未查询到该缴费户号");
            }
            Map<String, Object> m = new LinkedHashMap<>(account);
            m.remove("kind");
            m.put("paymentAmout", str(req.param("chargeAmount")));
            List<Map<String, Object>> out = new ArrayList<>();
            out.add(m);
            return out;
        });
        // electricity: unpaid months and their total (DianFeiQueryBean); retcode 0001 when nothing is prepaid
        s.on("pro/cost/proSmartTable/queryEle.htm", req -> {
            Map<String, Object> account = account(s, "ELE", req.param("paymentNo"));
            if (account == null) {
                return StandInServer.fail(1, "未查询到该缴费户号");
            }
            List<Map<String, Object>> bills = unpaidEle(s, str(account.get("yhbh")));
            BigDecimal total = BigDecimal.ZERO;
            List<Map<String, Object>> detail = new ArrayList<>();
            for (Map<String, Object> bill : bills) {
                total = total.add(num(bill.get("dfje")));
                Map<String, Object> d = new LinkedHashMap<>(bill);
                d.remove("kind");
                detail.add(d);
            }
            boolean prepaid = num(account.get("ysje")).signum() > 0;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("yhbh", account.get("yhbh"));
            m.put("yhmc", account.get("yhmc"));
            m.put("yddz", account.get("yddz"));
            m.put("hsdw", account.get("hsdwbh"));
            m.put("ysje", account.get("ysje"));
            m.put("dfbs", String.valueOf(bills.size()));
            m.put("dfze", money(total));
            m.put("dzpc", "1");
            m.put("retcode", prepaid ? "0000" : "0001");
            m.put("retshow", prepaid ? "查询成功" : "该户未预缴电费");
            m.put("dianFeiDetail", detail);
            return m;
        });
        // electricity account info (DianFeiInfoBean), arrears from its unpaid months
        s.on("pro/cost/proSmartTable/queryEleInfo.htm", req -> {
            Map<String, Object> account = account(s, "ELE", req.param("paymentNo"));
            if (account == null) {
                return StandInServer.fail(1, "未查询到该缴费户号");
            }
            BigDecimal arrears = BigDecimal.ZERO;
            for (Map<String, Object> bill : unpaidEle(s, str(account.get("yhbh")))) {
                arrears = arrears.add(num(bill.get("dfje")));
            }
            Map<String, Object> m = new LinkedHashMap<>(account);
            m.remove("kind");
            m.put("qfje", money(arrears));
            List<Map<String, Object>> out = new ArrayList<>();
            out.add(m);
            return out;
        });
        // cable TV arrears (GDOverdueBean)
        s.on("pro/cost/proSmartTable/queryGD.htm", req -> {
            Map<String, Object> account = account(s, "GD", req.param("paymentNo"));
            if (account == null) {
                return StandInServer.fail(1, "未查询到该缴费户号");
            }
            Map<String, Object> m = new LinkedHashMap<>(account);
            m.remove("kind");
            m.put("paymentAmount", num(account.get("paymentAmount")));
            m.put("banlance", num(account.get("banlance")));
            List<Map<String, Object>> out = new ArrayList<>();
            out.add(m);
            return out;
        });
        // native order submission (GasAndWaterBillsCommitFragment): the order and the pay channels
        s.on("pro/cost/proSmartTable/subWaterOrder.htm", StandInServer.auth(req -> {
            Map<String, Object> account = account(s, "WATER", req.param("custNo"));
            if (account == null) {
                return StandInServer.fail(1, "未查询到该缴费户号");
            }
            return orderBean(order(s, req, "WATER", str(req.param("custNo")), str(req.param("amout")), req.param("billDate")));
        }));
        s.on("pro/cost/proSmartTable/subCngOrder.htm", StandInServer.auth(req -> {
            if (account(s, "CNG", req.param("paymentno")) == null) {
                return StandInServer.fail(1, "未查询到该缴费户号");
            }
            return orderBean(order(s, req, "CNG", str(req.param("paymentno")), str(req.param("paymentAmout")), null));
        }));
        s.on("pro/cost/proSmartTable/subEleOrder.htm", StandInServer.auth(req -> {
            if (account(s, "ELE", req.param("paymentno")) == null) {
                return StandInServer.fail(1, "未查询到该缴费户号");
            }
            return orderBean(order(s, req, "ELE", str(req.param("paymentno")), str(req.param("paymentAmout")), null));
        }));
        // the pay page (billing service stand-in, any host): makes the order for the account and amount, answers unpaid
        s.on("pro/cost/proSmartTable/paySmartSWpay.htm", req -> payPage(s, req));

        // ---------------------------------------------------------------- one-card
        s.on("pro/cost/proSmartTable/queryWtCardInfo.htm", req -> {
            Object card = card(s, req.param("paymentNo"), req.param("password"));
            if (card instanceof StandInServer.Reply) {
                return card;
            }
            Map<String, Object> c = cast(card);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : s.select(WALLETS, eq("WTCARDID", str(c.get("WTCARDID"))))) {
                Map<String, Object> m = new LinkedHashMap<>(w);
                m.put("STATE", c.get("STATE"));
                m.put("USERID", c.get("USERID"));
                out.add(m);
            }
            return out;
        });
        s.on("pro/cost/proSmartTable/queryConDetails.htm", req -> records(s, req, "con"));
        s.on("pro/cost/proSmartTable/queryRecDetails.htm", req -> records(s, req, "rec"));
        s.on("pro/cost/proSmartTable/wteditPwd.htm", req -> {
            Map<String, Object> c = s.find(CARDS, "WTCARDID", req.param("paymentNo"));
            if (c == null) {
                return StandInServer.fail(1, "卡号不存在");
            }
            if (!str(c.get("password")).equalsIgnoreCase(str(req.param("password")))) {
                return StandInServer.fail(2, "原密码错误");
            }
            c.put("password", str(req.param("newpassword")).toLowerCase());
            return StandInServer.envelope(0, "密码修改成功", null);
        });
        // the card system's own answer reaches the user as data.msgrsp.retshow under code -1 (YktPwdLoseFragment)
        s.on("pro/cost/proSmartTable/sendValidateCode.htm", req -> {
            Map<String, Object> c = s.find(CARDS, "WTCARDID", req.param("wtcardid"));
            if (c == null) {
                return StandInServer.fail(1, "卡号不存在");
            }
            c.put("validatecode", String.format("%06d", RANDOM.nextInt(1000000)));
            String mobile = str(c.get("mobile"));
            return cardSystem("验证码已发送至尾号" + mobile.substring(Math.max(0, mobile.length() - 4)) + "的手机");
        });
        s.on("pro/cost/proSmartTable/lossReport.htm", req -> {
            Map<String, Object> c = s.find(CARDS, "WTCARDID", req.param("wtcardid"));
            if (c == null) {
                return StandInServer.fail(1, "卡号不存在");
            }
            if (c.get("validatecode") == null || !str(c.get("validatecode")).equals(req.param("validatecode"))) {
                return StandInServer.fail(2, "验证码错误");
            }
            c.remove("validatecode");
            c.put("STATE", "1");
            return cardSystem("挂失成功");
        });
    }

    // ------------------------------------------------------------------ utility accounts and orders

    private static Map<String, Object> account(StandInServer s, String kind, String no) {
        String key = "ELE".equals(kind) ? "yhbh" : "GD".equals(kind) ? "paymentNo" : "custNo";
        List<Map<String, Object>> found = s.select(ACCOUNTS, eq("kind", kind, key, str(no).trim()));
        return no == null || found.isEmpty() ? null : found.get(0);
    }

    private static List<Map<String, Object>> unpaidWater(StandInServer s, String custNo) {
        List<Map<String, Object>> bills = s.select(BILLS, eq("kind", "WATER", "custNo", custNo, "status", "0"));
        bills.sort(Comparator.comparing(b -> str(b.get("billDate"))));
        return bills;
    }

    private static List<Map<String, Object>> unpaidEle(StandInServer s, String yhbh) {
        List<Map<String, Object>> bills = s.select(BILLS, eq("kind", "ELE", "yhbh", yhbh, "yszt", "10"));
        bills.sort(Comparator.comparing(b -> str(b.get("dfny"))));
        return bills;
    }

    /** The unpaid order for this account and amount (made now if there is none). */
    private static Map<String, Object> order(StandInServer s, StandInServer.Req req, String bussType, String paymentNo,
                                             String amount, String billDate) {
        String realAmout = money(num(amount));
        Map<String, Object> account = account(s, bussType, paymentNo);
        if (billDate == null && "WATER".equals(bussType) && account != null) {
            // the page is asked with the account and amount only: the oldest unpaid bill of that amount
            for (Map<String, Object> bill : unpaidWater(s, str(account.get("custNo")))) {
                if (num(bill.get("amout")).compareTo(num(realAmout)) == 0) {
                    billDate = str(bill.get("billDate"));
                    break;
                }
            }
        }
        for (Map<String, Object> o : s.select(ORDERS, eq("bussType", bussType, "paymentNo", paymentNo, "payStatus", "0"))) {
            if (str(o.get("realAmout")).equals(realAmout) && str(o.get("billDate")).equals(str(billDate))) {
                return o;
            }
        }
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("bussType", bussType);
        values.put("paymentNo", paymentNo);
        values.put("billDate", billDate == null ? "" : billDate);
        values.put("realAmout", realAmout);
        values.put("custName", account == null ? "" : str(account.get("ELE".equals(bussType) ? "yhmc" : "custName")));
        values.put("payStatus", "0");
        values.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Map<String, Object> user = req.user();
        values.put("userId", user == null ? "" : str(user.get("userId")));
        Map<String, Object> o = s.put(ORDERS, "id", values);
        o.put("orderNo", "SD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", num(o.get("id")).intValue()));
        return o;
    }

    /** WaterOrderBean / GasOrderBean / ElectricityOrderBean. */
    private static Map<String, Object> orderBean(Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.get("orderNo"));
        m.put("paymentNo", o.get("paymentNo"));
        m.put("billDate", o.get("billDate"));
        m.put("realAmout", o.get("realAmout"));
        m.put("retcode", "0000");
        List<Map<String, Object>> trans = new ArrayList<>();
        trans.add(channel("SMK", "市民卡支付"));
        trans.add(channel("ALIPAY", "支付宝支付"));
        m.put("trans", trans);
        return m;
    }

    private static Map<String, Object> channel(String id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tranId", id);
        m.put("tranName", name);
        return m;
    }

    private static StandInServer.Reply payPage(StandInServer s, StandInServer.Req req) {
        String bussType = str(req.param("bussType"));
        String paymentNo = str(req.param("paymentNo"));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>收银台</title></head><body><h1>收银台</h1>");
        if (paymentNo.isEmpty() || num(req.param("paymentAmout")).signum() <= 0) {
            html.append("<p>订单不存在</p>");
        } else {
            Map<String, Object> o = order(s, req, bussType, paymentNo, req.param("paymentAmout"), null);
            html.append("<p>业务类型：").append(bussName(bussType)).append("</p>")
                    .append("<p>缴费户号：").append(paymentNo).append("</p>")
                    .append("<p>户名：").append(o.get("custName")).append("</p>");
            if (!str(o.get("billDate")).isEmpty()) {
                html.append("<p>账期：").append(o.get("billDate")).append("</p>");
            }
            html.append("<p>订单号：<span id=\"orderNo\">").append(o.get("orderNo")).append("</span></p>")
                    .append("<p>应付金额：<span id=\"amount\">").append(o.get("realAmout")).append("</span></p>")
                    .append("<p>支付方式：").append(str(req.param("paytype"))).append("</p>")
                    .append("<p id=\"status\">支付状态：").append("1".equals(o.get("payStatus")) ? "已支付" : "未支付").append("</p>");
        }
        html.append("</body></html>");
        return new StandInServer.Reply(200, "text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String bussName(String bussType) {
        switch (bussType) {
            case "WATER":
                return "水费";
            case "CNG":
                return "燃气费";
            case "ELE":
                return "电费";
            case "GD":
                return "广电";
            case "CM":
                return "中国移动话费";
            case "CU":
                return "中国联通话费";
            default:
                return bussType;
        }
    }

    // ------------------------------------------------------------------ one-card

    /** The card when number and password (MD5 hex) match and it is not reported lost, else the refusal. */
    private static Object card(StandInServer s, String no, String password) {
        Map<String, Object> c = s.find(CARDS, "WTCARDID", no);
        if (c == null || !str(c.get("password")).equalsIgnoreCase(str(password))) {
            return StandInServer.fail(2, "卡号或密码错误");
        }
        if ("1".equals(str(c.get("STATE")))) {
            return StandInServer.fail(3, "该卡已挂失");
        }
        return c;
    }

    /** ConsumerBean: one page of the card's consumption or recharge records, newest first (dataList null when none). */
    private static Object records(StandInServer s, StandInServer.Req req, String kind) {
        Object card = card(s, req.param("paymentNo"), req.param("password"));
        if (card instanceof StandInServer.Reply) {
            return card;
        }
        Map<String, Object> c = cast(card);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> r : s.select(RECORDS, eq("WTCARDID", str(c.get("WTCARDID")), "kind", kind))) {
            Map<String, Object> m = new LinkedHashMap<>(r);
            m.remove("kind");
            m.remove("WTCARDID");
            all.add(m);
        }
        all.sort(Comparator.comparing((Map<String, Object> r) -> str(r.get("LASTTIME"))).reversed());
        int size = Math.max(1, req.intParam(10, "pageSize"));
        int pageNo = Math.max(1, req.intParam(1, "pageNo"));
        int from = Math.min((pageNo - 1) * size, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dataList", all.isEmpty() ? null : new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
        m.put("paymentNo", c.get("WTCARDID"));
        m.put("totalCount", String.valueOf(all.size()));
        m.put("pageNo", String.valueOf(pageNo));
        m.put("totalPage", String.valueOf(Math.max(1, (all.size() + size - 1) / size)));
        m.put("pageSize", String.valueOf(size));
        m.put("userId", c.get("USERID"));
        return m;
    }

    /** CodeBean of the card system under code -1: retshow shown to the user. */
    private static StandInServer.Reply cardSystem(String retshow) {
        Map<String, Object> msgrsp = new LinkedHashMap<>();
        msgrsp.put("retshow", retshow);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("retcode", "0000");
        m.put("retshow", retshow);
        m.put("msgrsp", msgrsp);
        return StandInServer.envelope(-1, retshow, m);
    }

    // ------------------------------------------------------------------ helpers

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private static BigDecimal num(Object o) {
        try {
            return new BigDecimal(str(o).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
