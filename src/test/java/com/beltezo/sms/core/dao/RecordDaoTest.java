package com.beltezo.sms.core.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltezo.sms.core.model.AccountBind;
import com.beltezo.sms.core.model.HasSendSms;
import com.beltezo.sms.core.model.MainPhoto;
import com.beltezo.sms.core.model.Notice;
import com.beltezo.sms.core.service.MainPhotoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordDaoTest {

    @Test
    public void noticesAreAddedFoundAndHiddenByCard() {
        NoticeDao dao = NoticeDao.getInstance();
        dao.delete(null);
        Notice notice = new Notice();
        notice.setType(Notice.NOTICE_TYPE_CREDITCARD_BILL);
        notice.setContent("您尾号1234的信用卡本期账单3,256.78元");
        notice.setCardNo("1234");
        notice.setCreateTime(1402554000000L);
        assertTrue(dao.add(notice));
        assertTrue(dao.isExist(Notice.NOTICE_TYPE_CREDITCARD_BILL, notice.getContent()));
        assertFalse(dao.isExist(Notice.NOTICE_TYPE_WELCOME));

        Notice found = dao.getNoticeByType(Notice.NOTICE_TYPE_CREDITCARD_BILL);
        assertTrue(dao.updateIsHomeShow(found.getId(), true));
        assertEquals(1, dao.setHiddenNoticeForCardNo("1234", true));
        found = dao.getModel(found.getId());
        assertEquals(Notice.HOME_SHOW, found.getIsHomeShow());
        assertEquals(Notice.NOTICE_HIDDEN, found.getIsHidden());
    }

    @Test
    public void accountBindingIsAddedUpdatedAndDeletedWithItsAccount() {
        AccountBindDao dao = AccountBindDao.getInstance();
        dao.deleteAllBindAccount();
        AccountBind bind = new AccountBind();
        bind.setPhone("95555");
        bind.setCardNo("1234");
        bind.setToAccountName("招行储蓄卡");
        bind.setMasterAccountId(7);
        bind.setChildAccountId(8);
        assertTrue(dao.add(bind));

        bind = dao.getModel("ChildAccountId", 8);
        bind.setToAccountName("工资卡");
        assertTrue(dao.update(bind));
        assertTrue(dao.updateUndo(8, 3, 1402554000000L));
        bind = dao.getModel(bind.getId());
        assertEquals("工资卡", bind.getToAccountName());
        assertEquals(3, bind.getUndoCount());

        assertTrue(dao.deleteByMasterAccountId(7));
        assertEquals(0, dao.getModelList().size());
    }

    @Test
    public void mainPhotosAreAddedListedAndDeleted() {
        MainPhotoService service = MainPhotoService.getInstance();
        for (MainPhoto photo : service.queryList()) {
            service.delete(photo.getId());
        }
        long id = service.add("/sdcard/DCIM/home.jpg", "首页");
        List<MainPhoto> photos = service.queryList();
        assertEquals(1, photos.size());
        assertEquals(id, photos.get(0).getId());
        assertEquals("/sdcard/DCIM/home.jpg", photos.get(0).getPhoto());
        service.delete(id);
        assertEquals(0, service.queryList().size());
    }

    @Test
    public void sentSmsIsRecordedFoundAndUpdated() {
        HasSendSmsDao dao = HasSendSmsDao.getInstance();
        dao.delete(null);
        HasSendSms sms = new HasSendSms();
        sms.setPhone("95555");
        sms.setBody("CX");
        sms.setCreateDate(1402554000000L);
        assertTrue(dao.add(sms));
        assertEquals(sms.getId(), dao.getMaxId());
        assertTrue(dao.isExist("95555", 1402554000000L));
        assertFalse(dao.isExist("95555", 1402554000001L));

        sms.setBody("YE");
        assertTrue(dao.update(sms));
        assertEquals("YE", dao.getModel(sms.getId()).getBody());
    }
}
