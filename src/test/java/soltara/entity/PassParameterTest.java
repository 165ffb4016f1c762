/*
 * Runs the analytics facade and HttpRequestUtil under Robolectric and checks the query parameters
 * each request carries when it reaches the servers StandInServers records. Each test first notes
 * how many requests are already recorded and then reads only those after that mark, so requests
 * from earlier calls do not count. sentSince polls for the expected number, idling the main looper
 * between sleeps, and then returns only the new requests. The long facade test ties each report to
 * a fixed index, so the order of the calls in it is part of what it checks.
 */
package soltara.entity;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.velvaro.masterwifikey.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import soltara.http.HttpRequestUtil;
import standin.ServerSetting;
import standin.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PassParameterTest {
    /**
     * The tracking address handed to setWebsiteAppurl and httpRequest; the journal's last line
     * must begin with it followed by its query.
     */
    private static final String SERVER = "http://analytics.example/phpstat/count.php";

    @Before
    public void setUp() throws Exception {
        Host.playDevice(RuntimeEnvironment.getApplication());
        // Tests take the current size of received() as their starting mark instead of assuming the
        // list starts empty.
        StandInServers.start(0);
        ServerSetting.install();
    }

    @After
    public void tearDown() {
        StandInServers.stop();
    }

    /** The query of each request the tracking server took (a valid token), oldest first. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> analytics() {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, Object> r : StandInServers.received()) {
            if ("analytics".equals(r.get("server"))) {
                list.add((Map<String, String>) r.get("params"));
            }
        }
        return list;
    }

    private static List<Map<String, String>> sentSince(int from, int count) throws InterruptedException {
        // Waits at most 500 rounds of 20 ms, about ten seconds, and stops as soon as enough
        // requests are in; each round idles the main looper so work posted there runs and can
        // send.
        for (int i = 0; i < 500 && analytics().size() < from + count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Map<String, String>> all = analytics();
        // The count must be exact, so one report too many fails as surely as one too few.
        assertEquals(from + count, all.size());
        return all.subList(from, all.size());
    }

    @Test
    public void eachFacadeCallReachesTheTrackingServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int from = analytics().size();
        PassParameter.getInstance(app);
        PassParameter.setWebsiteAppurl(SERVER, "app://wifikey/");
        PassParameter.getAutoData();
        PassParameter.startAppParameter();
        PassParameter.entryPageParameter("首页", "home", 0);
        PassParameter.pageLoad();
        PassParameter.pageShow();
        EventProperty pro = new EventProperty();
        pro.put("from", "tab");
        PassParameter.eventAnalysisParameter("click", "7", "tool", "speed", pro);
        PassParameter.persistEntryParameter("video", "v1", "play", "播放", null);
        PassParameter.persistExitParameter("video", "v1", "play", "end");
        UserSet user = new UserSet();
        user.put("level", "vip");
        PassParameter.loginAccount(user, "u42");
        PassParameter.appViewgoods("g1", "路由器", "net", "tp", "99", "1", "u", "i", "s", "white", "");
        PassParameter.appAddcartitem("g1", "路由器", "99", "1");
        PassParameter.appCheckoutcart();
        PassParameter.appAddorder("o1", "99", "new", "wx", "", "addr", "", null);
        PassParameter.appAddorderitem("o1", "g1", "路由器", "99", "1");
        PassParameter.appAddorderpay("o1", "99");
        PassParameter.appAddordercomplate("o1");
        PassParameter.appDelcartitem("g1");
        PassParameter.appEmptycart();
        PassParameter.appDelorderitem("o1", "g1");
        PassParameter.appDelorderpay("o1");
        PassParameter.appDelorder("o1");
        PassParameter.appReportError("java.lang.IllegalStateException: boom\n\tat a.B.c(B.java:1)");
        // These three timing getters send nothing: index 21 is the error report and index 22 the
        // getHttpTime report.
        PassParameter.getHttpStartTime();
        PassParameter.getTcpStartTime();
        PassParameter.getFirstByteTime();
        PassParameter.getHttpTime("http://x/y?a=1&b=2", 500, 120);
        PassParameter.getFormData("form1", "app://wifikey/login");
        PassParameter.formSubmit("form1", "app://wifikey/login");
        PassParameter.setScreenState(false);
        PassParameter.setScreenState(true);
        PassParameter.exitPageParameter("首页", "home");
        PassParameter.closeAppParameter();

        // 29 requests: the config fetch at index 0, which carries website rather than AWS, then
        // one report for each of the 28 later calls that send.
        List<Map<String, String>> sent = sentSince(from, 29);
        assertEquals("1001", sent.get(0).get("website"));
        String userCode = PassParameter.getUserCode();
        // Starts at 1 to skip the config fetch, whose parameters differ.
        for (int i = 1; i < sent.size(); i++) {
            Map<String, String> e = sent.get(i);
            // ALOG is 0 for reports 1 to 7 and 1 from loginAccount (index 8) on, so logging in
            // changes every later report; the message gives the index and map of a failing report.
            assertEquals(i + " " + e, Arrays.asList("1001", userCode, "android", "1", i < 8 ? "0" : "1"),
                    Arrays.asList(e.get("AWS"), e.get("AUC"), e.get("ATP"), e.get("ASUC"), e.get("ALOG")));
        }
        assertEquals(Arrays.asList("1", Build.MODEL, "_avk1", "1.0.0"), Arrays.asList(sent.get(1).get("ASTART"),
                sent.get(1).get("AMD"), sent.get(1).get("AVUC"), sent.get(1).get("AVER")));
        assertEquals("app://wifikey/home", sent.get(2).get("ACLE"));
        assertEquals("pageshow", sent.get(4).get("AACT"));
        // The event fields are joined by "::" and the property text is appended straight after,
        // beginning "||eventpro" and ending "::endstr".
        assertEquals("click::7::tool::speed||eventpro::from::tab::endstr", sent.get(5).get("ACLE"));
        // The exit report puts the app url in front of the page id, between the type and the
        // reason.
        assertEquals("video::app://wifikey/play::end", sent.get(7).get("AACT"));
        assertEquals(Arrays.asList("u42", "||userset::level::vip::endstr", "1"),
                Arrays.asList(sent.get(8).get("AUID"), sent.get(8).get("AUN"), sent.get(8).get("ANEWM")));
        // An empty last argument still adds a field, which leaves the text ending in "::".
        assertEquals("viewgoods::g1::路由器::net::tp::99::1::u::i::s::white::", sent.get(9).get("ACLE"));
        List<String> buy = new ArrayList<>();
        for (Map<String, String> e : sent.subList(10, 21)) {
            buy.add(e.get("AEBUY"));
        }
        // Index 10 to 20 are the eleven cart and order calls in call order; in addorder the empty
        // strings keep empty fields ("wx::::addr::") while the null last argument adds none.
        assertEquals(Arrays.asList("addcartitem::g1::路由器::99::1", "checkoutcart", "addorder::o1::99::new::wx::::addr::",
                "addorderitem::o1::g1::路由器::99::1", "addorderpay::o1::99", "addordercomplate::o1", "delcartitem::g1",
                "emptycart", "delorderitem::o1::g1", "delorderpay::o1", "delorder::o1"), buy);
        // The stack text arrives unchanged, newline and tab included.
        assertEquals("java.lang.IllegalStateException: boom\n\tat a.B.c(B.java:1)", sent.get(21).get("AERR"));
        // getHttpTime(url, 500, 120) sends 500 as both AHTTPRC and AHTTPERR and 120 as ACOMPT; the
        // URL keeps its own query with & intact.
        assertEquals(Arrays.asList("500", "500", "120", "http://x/y?a=1&b=2"), Arrays.asList(sent.get(22).get("AHTTPRC"),
                sent.get(22).get("AHTTPERR"), sent.get(22).get("ACOMPT"), sent.get(22).get("AHTTPURL")));
        assertEquals(Arrays.asList("form1", "app://wifikey/login"), Arrays.asList(sent.get(24).get("ACLE"), sent.get(24).get("AST")));
        // screen off leaves the page, screen on enters it again
        assertEquals("app://wifikey/home", sent.get(25).get("APU"));
        assertEquals("app://wifikey/home", sent.get(26).get("ACLE"));
        assertEquals("首页", sent.get(27).get("AACT"));
        // Closing the app is the last report and carries AEND 1.
        assertEquals("1", sent.get(28).get("AEND"));

        // The journal holds one line per request, the full URL, in the order they were sent.
        List<String> journal = Files.readAllLines(PassParameterTools.journalFile().toPath());
        assertEquals(29, journal.size());
        assertTrue(journal.get(0).startsWith("http://analytics.example/phpstat/config.php?website=1001&token="));
        assertTrue(journal.get(28).startsWith(SERVER + "?AWS=1001&AVER=1.0.0"));
    }

    /** Reports sent at the same time from two threads each go to the address their own call names. */
    @Test
    public void reportsFromTwoThreadsKeepTheirOwnAddresses() throws Exception {
        // The mark counts every recorded request; the 100 new ones are read right after join with
        // no polling, so each entryPage call must have its request recorded by the time it
        // returns.
        int from = StandInServers.received().size();
        Thread[] threads = new Thread[2];
        for (int t = 0; t < threads.length; t++) {
            // site is declared inside the loop so each lambda captures its own effectively final
            // value: thread 0 sends as 1001, thread 1 as 1002.
            String site = "100" + (t + 1);
            threads[t] = new Thread(() -> {
                for (int i = 0; i < 50; i++) {
                    HttpRequestUtil.entryPage("http://analytics.example/phpstat/" + site + ".php?", site, "uc", "android",
                            "", "", "app://p", "1.0.0", 1, 1, "", "");
                }
            });
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        List<Map<String, Object>> sent = StandInServers.received().subList(from, from + 100);
        for (Map<String, Object> r : sent) {
            // A request whose path names the other thread's site, such as AWS 1001 on
            // /phpstat/1002.php, would fail here.
            assertEquals("/phpstat/" + ((Map<?, ?>) r.get("params")).get("AWS") + ".php", r.get("path"));
        }
    }

    /** httpRequest keeps each value whole (& = % space and non-ASCII encoded, "::" kept), with the token the server checks. */
    @Test
    public void requestsEncodeTheirValuesAndAddTheUserAndEventTexts() throws Exception {
        int from = analytics().size();
        UserSet user = new UserSet();
        user.put("tag", "a");
        // The same key put twice gives two userset entries, and both stay, in order, in AUN.
        user.put("tag", "b");
        EventProperty pro = new EventProperty();
        // The value holds &, =, a space, non-ASCII text and %; it comes back equal only if each
        // character was encoded in the query.
        pro.put("q", "x&y=z 中%");
        // The event text is "e::1" followed at once by the property text, which is why ACLE below
        // joins them with no separator of its own.
        assertNotNull(HttpRequestUtil.entryEventAnalysis(SERVER + "?", "1001", "uc 1", "android", "app://p?a=1&b=2",
                "e::1" + pro.getEventPro(), "1.0.0", 1, 1, "u&1", user.getUserPro()));
        Map<String, String> got = sentSince(from, 1).get(0);
        assertEquals(Arrays.asList("uc 1", "app://p?a=1&b=2", "u&1", "e::1||eventpro::q::x&y=z 中%::endstr",
                "||userset::tag::a::endstr||userset::tag::b::endstr"), Arrays.asList(got.get("AUC"), got.get("ARC"),
                got.get("AUID"), got.get("ACLE"), got.get("AUN")));
    }
}
