/*
 * Robolectric tests that drive the contract screens against the backend started in setUp, and
 * check both what the screens show and the records the backend returns. Each test builds its
 * activities directly, with the intent extras their callers would send. Forms are filled through
 * fill and files are handed over through pickFiles. Asynchronous loads are awaited with
 * TestSupport.waitUntil rather than asserted at once. The helpers tab and onlyRow find a
 * ContractManagerActivity tab by its fragment's "flag" argument and wait for exactly one row in
 * it. Contract numbers carry System.nanoTime() modulo 100000, so they differ between runs.
 */
package com.brarerix.hrm.labor_relation_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.backend.BackendServer;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.labor_relation_manager.contract_manager.ContractManagerActivity;
import com.brarerix.hrm.labor_relation_manager.detail.ContractDetailActivity;
import com.brarerix.hrm.labor_relation_manager.list.ContractListFragment;
import com.brarerix.hrm.labor_relation_manager.operation.AddOrEditContractActivity;
import com.brarerix.hrm.labor_relation_manager.operation.ContinueSignContractActivity;
import com.brarerix.hrm.labor_relation_manager.operation.OverContractActivity;
import com.brarerix.hrm.labor_relation_manager.watch.WatchContractInfoActivity;
import com.brarerix.hrm.model.ContractData;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 合同管理：新增的合同保存后带着员工姓名和到期日期出现在合同列表里，一个月内到期的在待续签里，其余在进行中里，终止后在已终止里；
 * 按编号搜索只留该合同；合同的员工在组织架构里选，可进入部门选人；缺合同编号或结束日不晚于开始日的合同不提交，没选终止日期的
 * 合同不终止。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ContractTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts with a backend and a signed-in user with a
        // team, and can post to that backend through TestSupport.
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void addedContractsAreListedWithTheirMembersInTheTabOfTheirState() {
        // n lies in 0..99999; a nanoTime of 1234567891 gives n = 67891, so the numbers become
        // HT67891 and HT67891B.
        long n = System.nanoTime() % 100000;
        // Each row holds {userId from addMember, name, contract number, end date}. The first
        // contract ends at getFeatureDate(10) and the second on 2033-06-30. The tab loop below
        // relies on row i belonging in tab i.
        String[][] contracts = {{TestSupport.addMember("李员工", "会计"), "李员工", "HT" + n, DateSelectUtils.getFeatureDate(10)},
                {TestSupport.addMember("赵员工", "出纳"), "赵员工", "HT" + n + "B", "2033-06-30"}};
        for (String[] contract : contracts) {
            AddOrEditContractActivity add = openAdd();
            // Both contracts start on 2020-01-01, so only the end date decides which tab each
            // lands in.
            fill(add, contract[0], contract[1], contract[2], "2020-01-01", contract[3]);
            add.findViewById(R.id.btn_confirm).performClick();
            // Saving is asynchronous, so the test waits for the activity to finish before it reads
            // the toast.
            TestSupport.waitUntil("the contract is saved", add::isFinishing);
            assertEquals("添加合同成功", ShadowToast.getTextOfLatestToast());
        }
        // The query uses the B number, which the first number (its prefix) does not contain. The
        // id of the record it returns later opens the detail screen.
        JsonObject saved = TestSupport.onlyRecord(TestSupport.post("/api-hrm-roster/hrm/roster/contract/pageContract",
                TestSupport.record("keyword", "HT" + n + "B")));
        // The userId must be the one delivered by the person pick in fill, and the company must be
        // the team name that fill sets on that person.
        assertEquals(contracts[1][0], saved.get("userId").getAsString());
        assertEquals("测试科技有限公司", saved.get("contractCompany").getAsString());

        // 待续签 lists the one ending within a month, 进行中 the other, each with the member's name and last day.
        ContractManagerActivity manager = Robolectric.buildActivity(ContractManagerActivity.class).setup().get();
        // tab doubles as the row index: contract 0 is expected in tab 0 (待续签) and contract 1 in
        // tab 1 (进行中).
        for (int tab = 0; tab < contracts.length; tab++) {
            ContractData row = onlyRow(tab(manager, tab));
            // The end time comes back in yyyy-MM-dd HH:mm:ss and is cut to yyyy-MM-dd. A stored
            // 2033-06-30 at any time of day therefore equals the entered 2033-06-30.
            assertEquals(Arrays.asList(contracts[tab][1], contracts[tab][2], contracts[tab][3]), Arrays.asList(
                    row.getUserName(), row.getContractNo(), DateSelectUtils.format2format(row.getContractEndTime(),
                            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")));
        }

        // A search by number leaves that contract alone.
        EditText search = manager.findViewById(R.id.ll_employee_search);
        // The search runs on the IME search action, not on the text change alone, so both steps
        // are needed.
        search.setText(contracts[1][2]);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only tab 1 is checked, because the searched B contract is the one in progress.
        TestSupport.waitUntil("the contract is found", () -> {
            List<?> rows = TestSupport.adapterOf(tab(manager, 1), R.id.rv_staff_contract).getData();
            return rows.size() == 1 && contracts[1][2].equals(((ContractData) rows.get(0)).getContractNo());
        });

        // 终止合同 on the contract's detail, as its row opens it: without a day it is not terminated; then 已终止
        // lists it.
        WatchContractInfoActivity detail = Robolectric.buildActivity(WatchContractInfoActivity.class,
                new Intent().putExtra("id", saved.get("id").getAsString())).setup().get();
        // tv_no showing the number is the signal that the detail has loaded; clicking the menu
        // earlier would act on an empty screen.
        TestSupport.waitUntil("the contract is shown", () -> contracts[1][2].equals(TestSupport.textOf(
                detail.getWindow().getDecorView(), R.id.tv_no)));
        // The top-right button opens a menu dialog, and settle lets it appear before
        // getLatestDialog reads it.
        detail.findViewById(R.id.img_top_right).performClick();
        TestSupport.settle();
        TestSupport.clickRowShowing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_dialog_menu_list,
                "终止合同");
        // The termination screen is built from the exact intent the detail started, so it receives
        // the contract's extras.
        OverContractActivity over = Robolectric.buildActivity(OverContractActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // This first confirm is made with no end date picked, so it must be refused with a toast
        // instead of terminating.
        over.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择合同终止日期", ShadowToast.getTextOfLatestToast());
        // The date is picked into tv_dateEnd2, the termination day that the next confirm needs.
        TestSupport.pickDate(over, R.id.tv_dateEnd2);
        over.findViewById(R.id.btn_confirm).performClick();
        // The screen finishing is taken as the sign that the termination went through.
        TestSupport.waitUntil("the contract is terminated", over::isFinishing);
        // The search text is cleared before tabs 2 and 0 are read again.
        search.setText("");
        // The B contract must now be the single row of 已终止, while the first contract still stays
        // alone in 待续签.
        assertEquals(contracts[1][2], onlyRow(tab(manager, 2)).getContractNo());
        assertEquals(contracts[0][2], onlyRow(tab(manager, 0)).getContractNo());
    }

    /**
     * The list of the manager's tab (0 待续签, 1 进行中, 2 已终止).
     */
    private static View tab(ContractManagerActivity manager, int flag) {
        // Tabs are matched by the fragment's "flag" argument, not by their position in the
        // fragment manager.
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            // getArguments() is dereferenced directly, so every ContractListFragment is expected
            // to carry arguments.
            if (fragment instanceof ContractListFragment && fragment.getArguments().getInt("flag") == flag) {
                return fragment.getView();
            }
        }
        // Reached when no fragment carries the flag; the test then fails and the message names the
        // missing tab.
        throw new AssertionError("No tab " + flag);
    }

    /**
     * The one row of the tab, once it lists one.
     */
    private static ContractData onlyRow(View tab) {
        // The wait succeeds only at exactly one row, so a tab that lists two contracts never
        // passes it.
        TestSupport.waitUntil("one contract is listed", () -> TestSupport.rowsOf(tab, R.id.rv_staff_contract) == 1);
        // Safe to take index 0 because the wait above has just seen one row.
        return (ContractData) TestSupport.adapterOf(tab, R.id.rv_staff_contract).getData().get(0);
    }

    @Test
    public void partyIsPickedInADepartmentOfTheOrganization() {
        // Signs in again after setUp and creates a fresh team, so the picker is exercised on an
        // organisation this test builds.
        TestSupport.signIn();
        String team = TestSupport.createTeam("测试科技" + System.nanoTime() % 100000);
        // The department is created at the root (pid "0"), and its id is read from the response to
        // place the member in it.
        String dept = TestSupport.post("/api-sso/api/dept/create", TestSupport.record("teamId", team, "deptName", "财务部",
                "pid", "0")).getAsJsonObject().get("id").getAsString();
        // masterDeptId places 周小明 inside 财务部, so the person shows only after the test enters that
        // department.
        TestSupport.post("/api-sso/api/teamJoin/invite", TestSupport.record("teamId", team, "userName", "周小明",
                "userPhone", TestSupport.newPhone(), "masterDeptId", dept));
        AddOrEditContractActivity add = openAdd();
        add.findViewById(R.id.tv_name).performClick();
        // Clicking tv_name starts the organisation picker, which show brings up from the started
        // intent.
        Activity picker = TestSupport.show(shadowOf(add).getNextStartedActivity());
        View root = picker.getWindow().getDecorView();
        // The picker's list comes from the common module's R, not from this module's R.
        int list = com.brarerix.common.R.id.recycler_view;
        // The department row is found by its name and clicked on rl_item to step into the
        // department.
        QueryTeamOrgEmpTreeResult department = TestSupport.waitForItem(root, list,
                QueryTeamOrgEmpTreeResult::getOrganizationName, "财务部");
        TestSupport.clickInRow(root, list, TestSupport.adapterOf(root, list).getData().indexOf(department),
                com.brarerix.common.R.id.rl_item);
        // After stepping in, the list must show the member before the member can be clicked.
        TestSupport.waitForItem(root, list, QueryTeamOrgEmpTreeResult::getUserName, "周小明");
        TestSupport.clickRowShowing(root, list, "周小明");
        // Picking a person must close the picker and write the name back into the add screen's
        // tv_name.
        assertTrue(picker.isFinishing());
        assertEquals("周小明", ((TextView) add.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aMembersContractsOpenOnTheirDetail() {
        long n = System.nanoTime() % 100000;
        // A roster entry for user 4001 with job 会计 supplies the tv_jobName that the detail shows.
        TestSupport.post("/api-hrm-roster/hrm/roster/addRoster", TestSupport.record("userId", 4001, "userName", "李员工",
                "employeeJob", "会计"));
        // Two contracts are saved for the same member, HTn and HTnB, so the detail must list both.
        for (String number : new String[]{"HT" + n, "HT" + n + "B"}) {
            AddOrEditContractActivity add = openAdd();
            // The userId is passed as text; fill parses it with Long.parseLong.
            fill(add, "4001", "李员工", number, "2030-01-01", "2032-12-31");
            add.findViewById(R.id.btn_confirm).performClick();
            TestSupport.waitUntil("the contract is saved", add::isFinishing);
        }

        // As a row of the contract manager opens the member's contracts.
        ContractDetailActivity detail = Robolectric.buildActivity(ContractDetailActivity.class,
                new Intent().putExtra("user_id", "4001")).setup().get();
        // The list is complete once the later-saved B contract appears; only then are the job and
        // the row count checked.
        TestSupport.waitForItem(detail.getWindow().getDecorView(), R.id.rl_contract_list_detail,
                ContractData::getContractNo, "HT" + n + "B");
        assertEquals("会计", TestSupport.textOf(detail.getWindow().getDecorView(), R.id.tv_jobName));
        assertEquals(2, TestSupport.rowsOf(detail.getWindow().getDecorView(), R.id.rl_contract_list_detail));
    }

    @Test
    public void renewalListsEveryFilePicked() throws IOException {
        // The renewal screen is opened for contract id "1", and only its file list is exercised.
        ContinueSignContractActivity renew = Robolectric.buildActivity(ContinueSignContractActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        List<File> files = new ArrayList<>();
        // Each file's content is its own name in UTF-8, written to the app cache directory.
        for (String name : new String[]{"合同正文.pdf", "补充协议.pdf"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
            files.add(file);
        }
        // Both files arrive in one ClipData, as a multi-select pick returns them.
        pickFiles(renew, files);
        TestSupport.waitUntil("both files are listed",
                () -> TestSupport.rowsOf(renew.getWindow().getDecorView(), R.id.rl_contract_file_list) == 2);
    }

    @Test
    public void filesOfOneNameFromTwoFoldersKeepTheirOwnContentAndName() throws IOException {
        // The two files share one name, 合同.pdf, but live in folder0 and folder1 with different
        // content.
        ContinueSignContractActivity renew = Robolectric.buildActivity(ContinueSignContractActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        String[] contents = {"甲方正文", "乙方正文"};
        List<File> picked = new ArrayList<>();
        for (int i = 0; i < contents.length; i++) {
            File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "folder" + i);
            // mkdirs makes the folder if it is missing; an existing folder from an earlier run is
            // reused.
            folder.mkdirs();
            File file = new File(folder, "合同.pdf");
            Files.write(file.toPath(), contents[i].getBytes(StandardCharsets.UTF_8));
            picked.add(file);
        }
        // The order of the pick, folder0 and then folder1, is the order the loop below expects in
        // the list.
        pickFiles(renew, picked);
        View root = renew.getWindow().getDecorView();
        TestSupport.waitUntil("both files are listed", () -> TestSupport.rowsOf(root, R.id.rl_contract_file_list) == 2);

        // Each uploaded file is listed under the picked name and holds what was picked.
        List<?> files = TestSupport.adapterOf(root, R.id.rl_contract_file_list).getData();
        for (int i = 0; i < contents.length; i++) {
            AttachmentFileModel file = (AttachmentFileModel) files.get(i);
            assertEquals("合同.pdf", file.getOriginalFileName());
            // Each upload is fetched from its absolutePath URL into uploaded0 or uploaded1.
            // REPLACE_EXISTING lets a rerun overwrite the copies.
            File copy = new File(RuntimeEnvironment.getApplication().getCacheDir(), "uploaded" + i);
            // try-with-resources closes the download stream even when the copy fails.
            try (InputStream in = new URL(file.getAbsolutePath()).openStream()) {
                Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            assertEquals(contents[i], new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void contractFileTheServerNoLongerHasIsNotSavedAsDownloaded() {
        // A fresh file name per run keeps a leftover file from an earlier run from passing the
        // final exists check.
        String name = "合同" + System.nanoTime() % 100000 + ".pdf";
        // Creates the roster member 4002 that the contract below belongs to.
        TestSupport.post("/api-hrm-roster/hrm/roster/addRoster", TestSupport.record("userId", 4002, "userName", "王员工"));
        // A file the server no longer has: its address answers 404.
        TestSupport.post("/api-hrm-roster/hrm/roster/contract/addContract", TestSupport.record("userId", "4002",
                "contractNo", "HT-FILE", "attachmentList", Arrays.asList(TestSupport.record("originalFileName", name,
                        "absolutePath", BackendServer.getBaseUrl() + "files/9002/" + name))));
        // The detail screen lists member 4002's contracts, HT-FILE among them.
        ContractDetailActivity detail = Robolectric.buildActivity(ContractDetailActivity.class,
                new Intent().putExtra("user_id", "4002")).setup().get();
        View root = detail.getWindow().getDecorView();
        TestSupport.waitForItem(root, R.id.rl_contract_list_detail, ContractData::getContractNo, "HT-FILE");

        // Row 0 is clicked because HT-FILE is this member's only contract.
        TestSupport.clickInRow(root, R.id.rl_contract_list_detail, 0, R.id.tv_contract_file_download);
        // String.valueOf turns a missing toast into "null", which matches neither message, so the
        // wait keeps polling until the download ends either way.
        TestSupport.waitUntil("the download ends",
                () -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("下载失败|下载完成"));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // Ccreate under external storage is where a finished download would appear, so a failed
        // one must leave no file there.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Ccreate/" + name).exists());
    }

    @Test
    public void contractWithoutNumberIsRefused() {
        AddOrEditContractActivity add = openAdd();
        // The contract number is empty while every other field is filled, so only the number check
        // can refuse it.
        fill(add, "4001", "李员工", "", "2030-01-01", "2032-12-31");
        add.findViewById(R.id.btn_confirm).performClick();
        // The toast is read right after the click, so this check happens on the main thread before
        // any request.
        assertEquals("请输入合同编号", ShadowToast.getTextOfLatestToast());
        // settle gives any pending work time to finish the screen, then the test confirms it
        // stayed open.
        TestSupport.settle();
        assertFalse(add.isFinishing());
    }

    @Test
    public void contractEndingOnItsStartDayIsRefused() {
        AddOrEditContractActivity add = openAdd();
        // Start and end are the same day; the check needs the start strictly before the end, so
        // equal days are refused.
        fill(add, "4001", "李员工", "HT-SAME-DAY", "2030-01-01", "2030-01-01");
        add.findViewById(R.id.btn_confirm).performClick();
        // The toast proves the date rule, not another field, stopped the submit.
        assertEquals("开始时间要小于结束时间", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(add.isFinishing());
    }

    /**
     * As the contract manager's add button opens it.
     */
    private static AddOrEditContractActivity openAdd() {
        // actionType 0 opens the screen in add mode, as the add button does.
        Intent intent = new Intent().putExtra("actionType", 0);
        return Robolectric.buildActivity(AddOrEditContractActivity.class, intent).setup().get();
    }

    private static void fill(AddOrEditContractActivity add, String userId, String name, String number, String begin,
                             String end) {
        // The person selector answers with SELECT_PERSON; the contract company comes from the team.
        QueryTeamOrgEmpTreeResult person = TestSupport.person(Long.parseLong(userId), name);
        // The team name set here becomes the saved contractCompany checked in the first test.
        person.setTeamName("测试科技有限公司");
        TestSupport.pickPerson(0, person);
        // Asserts the pick reached tv_name before the remaining fields are typed in.
        assertTrue(((TextView) add.findViewById(R.id.tv_name)).getText().length() > 0);

        ((TextView) add.findViewById(R.id.et_no)).setText(number);
        ((TextView) add.findViewById(R.id.tv_typeId)).setText("固定期限劳动合同");
        ((TextView) add.findViewById(R.id.tv_dateBegin)).setText(begin);
        ((TextView) add.findViewById(R.id.tv_dateEnd)).setText(end);
        ((TextView) add.findViewById(R.id.tv_dateValidityId)).setText("三年");
    }

    /** Picks the files together on the renewal's upload button, as the system picker hands them back. */
    private static void pickFiles(ContinueSignContractActivity renew, List<File> files) {
        // The first file seeds the ClipData, so files must not be empty; files.get(0) would throw
        // on an empty list.
        ClipData picked = ClipData.newRawUri("files", Uri.fromFile(files.get(0)));
        // subList(1, size) adds the rest, giving one item per file in the given order.
        for (File file : files.subList(1, files.size())) {
            picked.addItem(new ClipData.Item(Uri.fromFile(file)));
        }
        Intent data = new Intent();
        data.setClipData(picked);
        // The ClipData is delivered as the result of the iv_up_file button's request.
        TestSupport.pick(renew, R.id.iv_up_file, data);
    }
}
