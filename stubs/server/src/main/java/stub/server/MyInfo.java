package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One's own data: the avatar (UPLOAD_MY_ICON2, MyFragment and FragmentSelf), the album
 * (UPLOAD_MY_PIC2, DEL_MY_PIC, ActivityLoveMyPics; both uploads answer plain JSON; PIC_PRAISE from
 * ActivityPicPreview) and the profile edit (EDITMYINFOS from ActivityLoveInfosEditMyBaseInfos and
 * the hobby and introduction editors: only the fields sent change, and USER_INFO and search show them).
 */
final class MyInfo {

    static final int MAX_PICS = 20;
    private static final AtomicInteger nextPic = new AtomicInteger();

    private MyInfo() {
    }

    static void routes() {
        Http.plain("uploadMyIcon2", Http.loggedIn(MyInfo::uploadIcon));
        Http.plain("uploadMyPic2", Http.loggedIn(MyInfo::uploadPic));
        Http.des3("delMyPic", Http.loggedIn(MyInfo::delPics));
        Http.des3("editMyInfos", Http.loggedIn(MyInfo::edit));
        Http.des3("picPraise", Http.loggedIn(MyInfo::praisePic));
    }

    static void reset() {
        nextPic.set(1);
    }

    /** multipart {file0}: the new avatar; retData its path. */
    private static JsonObject uploadIcon(Http.Req r, Store.User u) {
        String path = r.files.get("file0");
        if (path == null) {
            return Http.err(400, "请选择图片");
        }
        u.f.put("userpic", path);
        return Http.ok("头像上传成功", new JsonPrimitive(path));
    }

    /** multipart {file0}: one more album photo, up to MAX_PICS; retData its path. */
    private static JsonObject uploadPic(Http.Req r, Store.User u) {
        String path = r.files.get("file0");
        if (path == null) {
            return Http.err(400, "请选择图片");
        }
        if (u.pics.size() >= MAX_PICS) {
            return Http.err(400, "最多上传" + MAX_PICS + "张照片");
        }
        u.pics.add(new Store.Pic(String.valueOf(nextPic.getAndIncrement()), path));
        return Http.ok("上传成功", new JsonPrimitive(path));
    }

    /** {id: "id1,id2"}: deletes those photos of the caller's album. */
    private static JsonObject delPics(Http.Req r, Store.User u) {
        List<String> ids = Arrays.asList(r.p("id").split(","));
        if (!u.pics.removeIf(p -> ids.contains(p.id))) {
            return Http.err(400, "照片不存在");
        }
        return Http.ok("删除成功");
    }

    /** {picId}: the caller praises an album photo (ActivityPicPreview); once per photo. */
    private static JsonObject praisePic(Http.Req r, Store.User me) {
        List<Store.User> owners = Store.others(me, "");
        owners.add(me);
        for (Store.User u : owners) {
            for (Store.Pic p : u.pics) {
                if (p.id.equals(r.p("picId"))) {
                    return p.zan.add(me.id) ? Http.ok("点赞成功") : Http.err(400, "已赞过了");
                }
            }
        }
        return Http.err(400, "照片不存在");
    }

    /**
     * {ID, and any profile field by its Store.FIELDS name: text as typed, options as their key,
     * ta_age/ta_height "0" or a range}: stores the fields sent; sex can't change.
     */
    private static JsonObject edit(Http.Req r, Store.User u) {
        if (!r.p("ID").isEmpty() && !r.p("ID").equals(u.id)) {
            return Http.err(400, "只能修改自己的资料");
        }
        if (r.params.containsKey("nickname") && r.p("nickname").isEmpty()) {
            return Http.err(400, "昵称不能为空");
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (Store.FIELDS.containsKey(e.getKey()) && !"sex".equals(e.getKey())) {
                u.f.put(e.getKey(), e.getValue().trim());
            }
        }
        return Http.ok("保存成功");
    }
}
