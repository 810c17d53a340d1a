/*
 * Drives the registration screen: it checks the typed account details, lets the user attach
 * cropped photos and choose a province, city and district on three linked wheels, then posts the
 * fields and the photo files as one request. onCreate binds the views, asks for the agreement text
 * and loads the area tree from the cached JSON or from the server; httpResponse and httpError
 * route replies by action code. A photo goes from gallery or camera through the system crop to
 * onActivityResult, then to saveIconImg on a background thread, then to processMessage, which
 * appends its saved path to registerImgList, the list handed to the grid adapter and read on
 * submit. The wheel callbacks keep the mCurrent* names and ids in step with the wheels, and tv_ok
 * copies them into the address text and mAreaIds.
 */
package com.velvelin.system.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemLongClick;

import com.alibaba.fastjson.JSON;
import com.velvelin.system.R;
import com.velvelin.system.adapter.RegisterImgAdapter;
import com.velvelin.system.api.AddressListApi;
import com.velvelin.system.api.RegisterApi;
import com.velvelin.system.entity.FieldErrors;
import com.velvelin.system.entity.ProxyEntity;
import com.velvelin.system.entity.citymodel.CityEntity;
import com.velvelin.system.entity.citymodel.DistrictEntity;
import com.velvelin.system.entity.citymodel.ProvinceEntity;
import com.velvelin.system.util.AsyncExecuter;
import com.velvelin.system.util.CacheImgUtil;
import com.velvelin.system.util.ConfigUtil;
import com.velvelin.system.util.ListUtils;
import com.velvelin.system.util.MyDate;
import com.velvelin.system.util.ScreenUtil;
import com.velvelin.system.util.StringUtil;
import com.velvelin.system.util.ToastUtil;
import com.velvelin.system.wibget.MyGridView;
import com.velvelin.system.wibget.citywidget.OnWheelChangedListener;
import com.velvelin.system.wibget.citywidget.WheelView;
import com.velvelin.system.wibget.citywidget.adapters.ArrayWheelAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is itself the change listener for all three wheels, and onChanged tells them apart
 * by identity.
 */
public class RegisterActivity extends BaseActivity implements OnWheelChangedListener {
    @Bind(R.id.edit_register_phone)
    EditText editRegisterPhone;
    @Bind(R.id.edit_register_name)
    EditText editRegisterName;
    @Bind(R.id.edit_register_tel_phone)
    EditText editRegisterTelPhone;
    @Bind(R.id.img_register_pwd_see)
    ImageView imgRegisterPwdSee;
    @Bind(R.id.edit_register_pwd)
    EditText editRegisterPwd;
    @Bind(R.id.img_register_pwd_new_see)
    ImageView imgRegisterPwdNewSee;
    @Bind(R.id.edit_register_pwd_new)
    EditText editRegisterPwdNew;
    @Bind(R.id.edit_register_text_photo)
    EditText editRegisterTextPhoto;
    @Bind(R.id.gv_register_text_photo)
    MyGridView gvRegisterTextPhoto;
    @Bind(R.id.edit_register_addr)
    EditText editRegisterAddr;
    @Bind(R.id.edit_register_addr_detail)
    EditText editRegisterAddrDetail;
    @Bind(R.id.cb_register)
    CheckBox cbRegister;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.ll_city)
    LinearLayout llCity;
    @Bind(R.id.id_province)
    WheelView mViewProvince;
    @Bind(R.id.id_city)
    WheelView mViewCity;
    @Bind(R.id.id_district)
    WheelView mViewDistrict;
    /**
     * dialog is the photo-source chooser, deleteImgDialog the latest delete prompt and proxyDialog
     * the agreement; onDestroy dismisses whichever exist.
     */
    private Dialog dialog, deleteImgDialog, proxyDialog;
    /**
     * These three distinct request codes tell onActivityResult whether it is handling a gallery
     * pick, a camera shot or a crop result.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * The camera writes its full-size shot under this name in external storage, and the camera
     * branch of onActivityResult reads it back from there.
     */
    private static final String IMAGE_FILE_NAME = "temp_register_image";
    /**
     * Holds the state that showPwd returns for the password field; it is passed back in on the
     * next tap so the field toggles.
     */
    private int showRegisterPwdTemp = 0;
    private int showRegisterVerifyPwdTemp = 0;
    private RegisterImgAdapter registerImgAdapter;
    /**
     * Paths of the saved photos in the order they were added; on submit each one becomes a file
     * under img[].
     */
    private List<String> registerImgList;
    /**
     * The decoded crop result; it is set on the main thread, then compressed, recycled and set to
     * null by saveIconImg's background task.
     */
    private Bitmap icon;
    /**
     * Pixel size asked of the crop; with the 1:1 aspect set in cropRawPhoto each photo comes out
     * 480 by 480.
     */
    private static int output_X = 480;
    private static int output_Y = 480;
    /**
     * Where the crop writes its output; set by cropRawPhoto and read when CODE_RESULT_REQUEST
     * comes back.
     */
    private Uri uritempFile;
    /**
     * Stays null until the API_PROXY reply is parsed, and the agreement dialog uses default texts
     * until then.
     */
    private ProxyEntity proxyEntity;

    /**
     * 当前省的名称
     */
    protected String mCurrentProviceName;
    /**
     * Ids are what the request submits, through mAreaIds; the names are only shown in the address
     * field.
     */
    protected String mCurrentProviceId;
    /**
     * 当前市的名称
     */
    protected String mCurrentCityName;
    protected String mCurrentCityId;
    /**
     * 当前区的名称
     */
    protected String mCurrentDistrictName = "";
    /**
     * 当前区的id
     */
    protected String mCurrentDistrictId = "";
    /**
     * 确定时选中的省市区id，注册时提交
     */
    private String mAreaIds;
    /**
     * 所有省
     */
    protected String[] mProvinceDatas;

    /**
     * key - 省 value - 市s
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<>();
    /**
     * key - 市 values - 区s
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<>();
    /**
     * Parsed area tree: provinces whose child holds cities, whose child holds districts. The wheel
     * positions index straight into it, so the wheel adapters must be built from this same list.
     */
    private List<ProvinceEntity> provinceList;

    /**
     * Cached area JSON is used when present. Otherwise it is fetched (API_AREA_LIST) and cached in
     * AreaHander. The agreement text (API_PROXY) is requested on every open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding has to come before initListener and setAdapter, which both use the bound views.
        ButterKnife.bind(this);
        initView();
        initListener();
        setAdapter();
        String area = ConfigUtil.loadArea(RegisterActivity.this);
        getProxy();
        if (StringUtil.isEmpty(area)) {
            getAreaData();
        } else {
            // The cached JSON is passed in directly here, while AreaHander passes null so that
            // setUpData reads it back from ConfigUtil.
            setUpData(area);
        }
    }

    private void initView() {
        initTopView();
        setLeftBackButton();
        setTitle(getString(R.string.register_name));
    }

    @Override
    public void initListener() {
        super.initListener();
        initSideBarListener();
        // With focus turned off these two fields cannot be typed into; a tap reaches
        // onViewClicked, which opens the photo chooser or the area panel.
        editRegisterTextPhoto.setFocusable(false);
        editRegisterAddr.setFocusable(false);

        // All three wheels report scrolls to onChanged, which cascades a province change to the
        // city and district wheels.
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
    }

    private void setAdapter() {
        registerImgList = new ArrayList<>();
        registerImgAdapter = new RegisterImgAdapter(this, registerImgList);
        gvRegisterTextPhoto.setAdapter(registerImgAdapter);
        // The grid stays hidden until processMessage adds the first photo, and onItemLongClick
        // hides it again when the last one is deleted.
        gvRegisterTextPhoto.setVisibility(View.GONE);
    }

    @OnClick({R.id.rl_register_pwd_see, R.id.rl_register_pwd_new_see,
            R.id.rl_register_text_photo, R.id.edit_register_text_photo, R.id.rl_register_addr,
            R.id.edit_register_addr, R.id.ll_cb_register, R.id.btn_register, R.id.tv_cancel, R.id.tv_ok, R.id.tv_cb_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_register_pwd_see:
                // showPwd switches the field's visibility and eye icon, and its result is stored
                // so the next tap toggles back.
                showRegisterPwdTemp = showPwd(editRegisterPwd,
                        imgRegisterPwdSee, showRegisterPwdTemp);
                break;
            case R.id.rl_register_pwd_new_see:
                showRegisterVerifyPwdTemp = showPwd(editRegisterPwdNew,
                        imgRegisterPwdNewSee, showRegisterVerifyPwdTemp);
                break;
            case R.id.rl_register_text_photo:
                selectPhoto();
                break;
            // The row and the field inside it both open the photo chooser; the address row and
            // field likewise both open the area panel.
            case R.id.edit_register_text_photo:
                selectPhoto();
                break;
            case R.id.rl_register_addr:
                choiceAddress();
                break;
            case R.id.edit_register_addr:
                choiceAddress();
                break;
            case R.id.tv_cb_register:
                String title="保证协议告知";
                String msg="保证协议";
                // A non-empty name replaces the default title, but whenever an entity exists its
                // content replaces the default text, whatever that content is.
                if (proxyEntity!=null){
                    if (!StringUtil.isEmpty(proxyEntity.name)){
                        title=proxyEntity.name;
                    }
                    msg=proxyEntity.content;
                }
                // Rebuilt on each tap, so an agreement that arrives after the first tap shows too.
                if (proxyDialog!=null){
                    proxyDialog.dismiss();
                }
                proxyDialog=ToastUtil.showProxyDialog(this, title, msg, null);
                proxyDialog.show();
                break;
            case R.id.btn_register:
                // Checks run in form order and stop at the first failure with a toast, and break
                // then leaves the switch, so register is never reached. Values are trimmed first:
                // " abc123 " becomes "abc123", which is 6 long, passes the 6 to 16 check and is
                // what gets sent, while "12345" fails it.
                String phoneStrRe = editRegisterPhone.getText().toString().trim();
                if (StringUtil.isEmpty(phoneStrRe)) {
                    Toast.makeText(this, "请先输入手机号", Toast.LENGTH_SHORT).show();
                    break;
                } else if (!StringUtil.isMobile(phoneStrRe)) {
                    Toast.makeText(this, "您输入的手机号码格式不正确", Toast.LENGTH_SHORT).show();
                    break;
                }
                String nameStrRe = editRegisterName.getText().toString().trim();
                if (StringUtil.isEmpty(nameStrRe)) {
                    Toast.makeText(this, "请先输入联系人", Toast.LENGTH_SHORT).show();
                    break;
                }
                String telPhoneStrRe = editRegisterTelPhone.getText().toString().trim();
                if (StringUtil.isEmpty(telPhoneStrRe)) {
                    Toast.makeText(this, "请先输入联系电话", Toast.LENGTH_SHORT).show();
                    break;
                }
                String pwdStrRe = editRegisterPwd.getText().toString().trim();
                if (StringUtil.isEmpty(pwdStrRe)) {
                    Toast.makeText(this, "请先输入密码", Toast.LENGTH_SHORT).show();
                    break;
                } else if (pwdStrRe.length() < 6 || pwdStrRe.length() > 16) {
                    Toast.makeText(this, "请输入6到16位密码", Toast.LENGTH_SHORT).show();
                    break;
                }
                String pwdConfirmStrRe = editRegisterPwdNew.getText().toString().trim();
                if (StringUtil.isEmpty(pwdConfirmStrRe)) {
                    Toast.makeText(this, "请先输入确认密码", Toast.LENGTH_SHORT).show();
                    break;
                } else if (!pwdStrRe.equals(pwdConfirmStrRe)) {
                    Toast.makeText(this, "请输入相同的密码", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The address text is filled only when tv_ok confirms a selection, the same step
                // that sets mAreaIds for the request.
                String addrStrRe = editRegisterAddr.getText().toString().trim();
                if (StringUtil.isEmpty(addrStrRe)) {
                    Toast.makeText(this, "请先选择地址", Toast.LENGTH_SHORT).show();
                    break;
                }
                String addrDetailStrRe = editRegisterAddrDetail.getText().toString().trim();
                if (StringUtil.isEmpty(addrDetailStrRe)) {
                    Toast.makeText(this, "请先输入详细地址", Toast.LENGTH_SHORT).show();
                    break;
                } else if (!cbRegister.isChecked()) {
                    Toast.makeText(this, "请先勾选同意协议", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    // Blocks repeat submits while the request is in flight. httpResponse or
                    // httpError for API_GET_REGISTER enables it again.
                    btnRegister.setClickable(false);
                    register(phoneStrRe, nameStrRe, telPhoneStrRe, pwdStrRe, addrStrRe, addrDetailStrRe);
                }
                break;
            case R.id.tv_cancel:
                // Cancel closes the panel and keeps the previous address text and mAreaIds; the
                // wheel positions and mCurrent* values stay where they were scrolled.
                citiyChoiceBoxOut();
                break;
            case R.id.tv_ok:
                // updateCity and updateDistrict set the city name to "" for a province without
                // cities, so only that province's name is shown; otherwise the text reads
                // province, city and district joined by commas.
                if ("".equals(mCurrentCityName)) {
                    editRegisterAddr.setText(provinceList.get(mViewProvince.getCurrentItem()).area_name);
                } else {
                    editRegisterAddr.setText(mCurrentProviceName + "," + mCurrentCityName + "," + mCurrentDistrictName);
                }
                // The ids are frozen here, so scrolling the wheels afterwards without confirming
                // again does not change what gets submitted.
                mAreaIds = "," + mCurrentProviceId + "," + mCurrentCityId + "," + mCurrentDistrictId + ",";
                citiyChoiceBoxOut();
                break;
        }
    }

    private void choiceAddress() {
        // The list is empty when neither the cache nor the server has supplied area data, and a
        // toast then replaces the panel.
        if (ListUtils.isEmpty(provinceList)) {
            ToastUtil.showToast("无法加载区域城市", RegisterActivity.this, 700);
        } else {
            citiyChoiceBoxIn();
        }
    }

    @OnItemLongClick(R.id.gv_register_text_photo)
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean handled = false;
        // Only a position inside the adapter's count is handled; for anything else false is
        // returned and the long press is not consumed.
        if (registerImgAdapter != null && registerImgAdapter.getCount() - 1 >= position) {
            // The path is captured when the dialog is built and removed by equality, so the
            // confirm removes that photo wherever it sits in the list by then.
            final String deletePath = registerImgAdapter.getItem(position);
            // 每次重新创建对话框，确保删除的是当前长按的照片
            deleteImgDialog = ToastUtil.showPromptDialog(RegisterActivity.this, "删除这张照片吗?", new ToastUtil.DialogListener() {
                @Override
                public void OnDialogClick() {
                    // The cached image file is deleted along with the list entry, so the photo is
                    // gone from disk as well as from the grid.
                    CacheImgUtil.wipeCache(deletePath);
                    registerImgAdapter.getData().remove(deletePath);
                    registerImgAdapter.notifyDataSetChanged();
                    // Hiding the grid once it is empty brings back the state setAdapter starts in.
                    if (registerImgAdapter.getCount() == 0) {
                        gvRegisterTextPhoto.setVisibility(View.GONE);
                    }
                    deleteImgDialog.dismiss();
                }
            });
            deleteImgDialog.show();
            handled = true;
        }
        return handled;
    }

    private void register(String phone, String name, String tel_phone, String pwd, String addr, String addr_detail) {
        // API_GET_REGISTER tags this request so that both the response and the error path re-enable the
        // register button.
        httpPostObjectRequest(RegisterApi.getRegisterUrl(), getRegisterRequestParams(phone, name, tel_phone, pwd, addr, addr_detail), getRegisterImgParams(), RegisterApi.API_GET_REGISTER);
    }

    private HashMap<String, String> getRegisterRequestParams(String phone, String name, String tel_phone, String pwd, String addr, String addr_detail) {
        // username carries the mobile number and telephone the contact number; the detailed
        // address goes as contact_addr.
        HashMap<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", pwd);
        params.put("true_name", name);
        params.put("telephone", tel_phone);
        // The area is sent as the ids of the selection confirmed with 确定, not from the address
        // text. The ids are wrapped in commas, as in ",11,1101,110101,". When a province has no
        // cities, the city and district ids are "", giving ",11,,,".
        params.put("area", mAreaIds);
        params.put("contact_addr", addr_detail);
        // type is fixed to "2" for every request this screen sends.
        params.put("type", "2");
        return params;
    }

    /**
     * Each saved path becomes a File in list order. The img[] key is added only when there is at
     * least one photo, so with no photos the map is empty.
     */
    private Map<String, List<File>> getRegisterImgParams() {
        Map<String, List<File>> params = new HashMap<>();
        List<File> registerImgFile = new ArrayList<>();
        if (!ListUtils.isEmpty(registerImgList)) {
            for (int i = 0; i < registerImgList.size(); i++) {
                registerImgFile.add(new File(registerImgList.get(i)));
            }
        }
        if (!ListUtils.isEmpty(registerImgFile)) {
            params.put("img[]", registerImgFile);
        }
        return params;
    }

    private void getAreaData() {
        // The reply comes back through httpResponse under API_AREA_LIST and is handled by
        // AreaHander.
        httpPostRequest(AddressListApi.getAreaListUrl(), getAreaCityParams(), AddressListApi.API_AREA_LIST);
    }

    private Map<String, String> getAreaCityParams() {
        Map<String, String> params = new HashMap<>();
        params.put("", "");
        return params;
    }

    private void getProxy() {
        // The reply comes back through httpResponse under API_PROXY and is stored by ProxyHander.
        httpGetRequest(RegisterApi.getProxyUrl(), RegisterApi.API_PROXY);
    }

    /**
     * Action codes: register, agreement text, area list. A successful registration
     * closes the screen.
     */
    @Override
    public void httpResponse(String json, int action) {
        // The base class handles the reply first, then the action code picks this screen's
        // handling.
        super.httpResponse(json, action);
        switch (action) {
            case RegisterApi.API_GET_REGISTER:
                Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
                // The button is enabled again before finish, the same step httpError takes for a
                // failed registration.
                setBtnClickable(btnRegister);
                finish();
                break;
            case RegisterApi.API_PROXY:
                ProxyHander(json);
                break;
            case AddressListApi.API_AREA_LIST:
                AreaHander(json);
                break;
        }

    }

    private void ProxyHander(String json) {
        // The parsed entity is read only when the agreement link is tapped, so a late reply still
        // shows up.
        proxyEntity = JSON.parseObject(json, ProxyEntity.class);
    }

    private void AreaHander(String json) {
        // Saving first matters: setUpData(null) reads the area JSON back from ConfigUtil, and
        // later opens of the screen use this cache and skip the request.
        ConfigUtil.saveArea(RegisterActivity.this, json);
        setUpData(null);
    }


    /**
     * 解析省市区的json数据
     */
    private void setUpData(String area) {
        // Parsing has to come first because the province adapter is built from mProvinceDatas;
        // updateCity then fills the city and district wheels for the province currently shown.
        initProvinceDatas(area);
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        updateCity();
    }

    protected void initProvinceDatas(String city) {
        String area;
        // The parameter carries area JSON. When it is empty the saved cache is used, and when both
        // are empty provinceList and the name arrays are left untouched.
        if (StringUtil.isEmpty(city)) {
            area = ConfigUtil.loadArea(RegisterActivity.this);
        } else {
            area = city;
        }
        if (!StringUtil.isEmpty(area)) {
            provinceList = JSON.parseArray(area, ProvinceEntity.class);
            parseArea(provinceList);
        }
    }

    private void parseArea(List<ProvinceEntity> provinceList) {
        // The first province, its first city and that city's first district seed the mCurrent*
        // names and ids, the values in force before any wheel moves.
        if (provinceList != null && !provinceList.isEmpty()) {
            mCurrentProviceName = provinceList.get(0).area_name;
            mCurrentProviceId = provinceList.get(0).area_id;
            List<CityEntity> cityList = provinceList.get(0).child;
            if (cityList != null && !cityList.isEmpty()) {
                mCurrentCityName = cityList.get(0).area_name;
                mCurrentCityId = cityList.get(0).area_id;
                List<DistrictEntity> districtList = cityList.get(0).child;
                mCurrentDistrictName = districtList.get(0).area_name;
                mCurrentDistrictId = districtList.get(0).area_id;
            }
        }
        // mProvinceDatas is indexed like provinceList, so wheel position i names
        // provinceList.get(i); a province with no child cities gets an empty city array.
        mProvinceDatas = new String[provinceList.size()];
        for (int i = 0; i < provinceList.size(); i++) {
            // 遍历所有省市区的数据
            mProvinceDatas[i] = provinceList.get(i).area_name;
            List<CityEntity> cityList = provinceList.get(i).child;
            String[] cityNames = new String[cityList == null ? 0 : cityList.size()];
            for (int j = 0; j < cityNames.length; j++) {
                cityNames[j] = cityList.get(j).area_name;
                List<DistrictEntity> districtList = cityList.get(j).child;
                String[] distrinctNameArray = new String[districtList.size()];
                for (int k = 0; k < districtList.size(); k++) {
                    distrinctNameArray[k] = districtList.get(k).area_name;
                }
                // District names are keyed by city name, and city names by province name.
                mDistrictDatasMap.put(cityNames[j], distrinctNameArray);
            }
            mCitisDatasMap.put(provinceList.get(i).area_name, cityNames);
            // The "map" key is overwritten on every pass, so after the loop it holds the last
            // province's city names.
            mCitisDatasMap.put("map", cityNames);
        }
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    public void updateCity() {
        if (!ListUtils.isEmpty(provinceList)) {
            int pCurrent = mViewProvince.getCurrentItem();
            String[] areas;
            // A province with cities resets the selection to its first city and that city's first
            // district. A province without cities clears the city and district names and ids to
            // "", which tv_ok shows as the province name alone. Example: moving to a province with
            // cities [A, B] shows A and B on the city wheel and selects A and A's first district.
            if (provinceList.get(pCurrent).child != null && provinceList.get(pCurrent).child.size() != 0) {
                mCurrentProviceName = provinceList.get(pCurrent).area_name;
                mCurrentCityName = provinceList.get(pCurrent).child.get(0).area_name;
                mCurrentDistrictName = provinceList.get(pCurrent).child.get(0).child.get(0).area_name;
                mCurrentProviceId = provinceList.get(pCurrent).area_id;
                mCurrentCityId = provinceList.get(pCurrent).child.get(0).area_id;
                mCurrentDistrictId = provinceList.get(pCurrent).child.get(0).child.get(0).area_id;
                areas = new String[provinceList.get(pCurrent).child.size()];
                for (int i = 0; i < provinceList.get(pCurrent).child.size(); i++) {
                    areas[i] = provinceList.get(pCurrent).child.get(i).area_name;
                }
            } else {
                mCurrentProviceId = provinceList.get(pCurrent).area_id;
                mCurrentDistrictName = "";
                mCurrentCityName = "";
                mCurrentCityId = "";
                mCurrentDistrictId = "";
                areas = new String[0];
            }
            mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
            // The city wheel goes back to 0 before updateDistrict reads its position, so an index
            // left over from the previous province cannot point past the new city list.
            mViewCity.setCurrentItem(0);
            updateDistrict();
        }
    }

    /**
     * 根据当前的省和市，更新区WheelView的信息
     */
    public void updateDistrict() {
        if (!ListUtils.isEmpty(provinceList)) {
            int pCurrent = mViewProvince.getCurrentItem();
            // The chosen city comes from the city wheel, while the district defaults to that
            // city's first entry; the district wheel is then reset to 0 for the same reason as the
            // city wheel in updateCity.
            int cityCurrent = mViewCity.getCurrentItem();
            String[] areas;
            if (provinceList.get(pCurrent).child != null && provinceList.get(pCurrent).child.size() != 0) {
                mCurrentProviceName = provinceList.get(pCurrent).area_name;
                mCurrentCityName = provinceList.get(pCurrent).child.get(cityCurrent).area_name;
                mCurrentDistrictName = provinceList.get(pCurrent).child.get(cityCurrent).child.get(0).area_name;
                mCurrentProviceId = provinceList.get(pCurrent).area_id;
                mCurrentCityId = provinceList.get(pCurrent).child.get(cityCurrent).area_id;
                mCurrentDistrictId = provinceList.get(pCurrent).child.get(cityCurrent).child.get(0).area_id;
                areas = new String[provinceList.get(pCurrent).child.get(cityCurrent).child.size()];
                for (int i = 0; i < provinceList.get(pCurrent).child.get(cityCurrent).child.size(); i++) {
                    areas[i] = provinceList.get(pCurrent).child.get(cityCurrent).child.get(i).area_name;
                }
            } else {
                // The province name and id stay as updateCity last set them; only the city and
                // district values are cleared.
                mCurrentDistrictName = "";
                mCurrentCityName = "";
                mCurrentCityId = "";
                mCurrentDistrictId = "";
                areas = new String[0];
            }
            mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
            mViewDistrict.setCurrentItem(0);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change rebuilds both lower wheels and a city change rebuilds the district
        // wheel; a district change only updates the district name and id, since province and city
        // stay put.
        if (wheel == mViewProvince) {
            updateCity();
        } else if (wheel == mViewCity) {
            updateDistrict();
        } else if (wheel == mViewDistrict) {
            int pCurrent = mViewProvince.getCurrentItem();
            int cityCurrent = mViewCity.getCurrentItem();
            int areaCurrent = mViewDistrict.getCurrentItem();
            mCurrentDistrictName = provinceList.get(pCurrent).child.get(cityCurrent).child.get(areaCurrent).area_name;
            mCurrentDistrictId = provinceList.get(pCurrent).child.get(cityCurrent).child.get(areaCurrent).area_id;
        }
    }

    /**
     * 城市选择框进入动画
     */
    public void citiyChoiceBoxIn() {
        // The panel slides up from 213dp below its resting place over 500ms, and fillAfter keeps
        // it at the end position.
        TranslateAnimation tAnimIn = new TranslateAnimation(0, 0, ScreenUtil.dip2px(this, 213), 0);
        tAnimIn.setDuration(500);
        tAnimIn.setFillAfter(true);
        llCity.startAnimation(tAnimIn);
        llCity.setVisibility(View.VISIBLE);
        // Setting a listener, even null, makes the panel clickable, so taps on it stay with the
        // panel and do not reach the form underneath.
        llCity.setOnClickListener(null);
    }

    /**
     * 城市选择框退出动画
     */
    private void citiyChoiceBoxOut() {
        // The exit uses the same 213dp and 500ms, downward, and the panel is set GONE before the
        // slide starts.
        TranslateAnimation tAnimOut = new TranslateAnimation(0, 0, 0, ScreenUtil.dip2px(this, 213));
        tAnimOut.setDuration(500);
        llCity.setVisibility(View.GONE);
        llCity.startAnimation(tAnimOut);
    }

    @Override
    protected void httpError(FieldErrors error, int action) {
        super.httpError(error, action);
        switch (action) {
            // Only a failed registration needs handling here, to enable the button that the submit
            // branch disabled.
            case RegisterApi.API_GET_REGISTER:
                setBtnClickable(btnRegister);
                break;
        }
    }

    private void selectPhoto() {
        // The first listener opens the gallery and the second the camera; each dismisses the
        // chooser after acting.
        dialog = ToastUtil.showPhotoDialog(this,
                new ToastUtil.DialogListener() {
                    @Override
                    public void OnDialogClick() {// 从相册选取图片
                        Intent i = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, CODE_GALLERY_REQUEST);
                        dialog.dismiss();
                    }
                }, new ToastUtil.DialogListener() {
                    @Override
                    public void OnDialogClick() {// 打开照相机
                        Intent intentFromCapture = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera is told to write its shot to IMAGE_FILE_NAME in external
                        // storage; without an SD card a toast asks for a local image instead.
                        if (ConfigUtil.hasSdcard()) {
                            intentFromCapture.putExtra(
                                    MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(new File(Environment
                                            .getExternalStorageDirectory(),
                                            IMAGE_FILE_NAME)));
                            startActivityForResult(intentFromCapture,
                                    CODE_CAMERA_REQUEST);
                        } else {
                            ToastUtil.showToast("无法启动相机，请从本地上传头像", RegisterActivity.this, 1500);
                        }
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both gallery and camera lead into cropRawPhoto, and only the crop result adds a photo.
        // The gallery branch needs the returned intent, since the picked image's uri comes in it;
        // the camera branch checks RESULT_OK because its image is in the file it was told to
        // write.
        switch (requestCode) {
            case CODE_GALLERY_REQUEST:
                if (intent != null) {
                    Uri rawUri = intent.getData();// 获得图片的uri 原始的
                    cropRawPhoto(rawUri);
                }
                break;
            case CODE_CAMERA_REQUEST:
                if (resultCode != RESULT_OK) {
                    break;
                }
                File tempFile = new File(Environment
                        .getExternalStorageDirectory(), IMAGE_FILE_NAME);
                cropRawPhoto(Uri.fromFile(tempFile));
                break;
            case CODE_RESULT_REQUEST:
                // uritempFile is set only once cropRawPhoto has run, and a cancelled crop leaves
                // the list unchanged.
                if (uritempFile != null && resultCode == RESULT_OK) {
                    try {
                        icon = BitmapFactory
                                .decodeStream(getApplicationContext()
                                        .getContentResolver()
                                        .openInputStream(uritempFile));
                        // saveIconImg reads the icon field, so the decode has to finish before it
                        // is called.
                        saveIconImg();
                    } catch (FileNotFoundException ex) {
                        ex.printStackTrace();
                        ToastUtil.showToast("照片添加失败", RegisterActivity.this, 700);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 裁剪原始的图片
     */
    public void cropRawPhoto(Uri uri) {
        // Starts the system crop with a 1:1 aspect and the output_X by output_Y size, asking for a
        // JPEG written to small.jpg in external storage instead of a bitmap in the result; each
        // crop writes over that same file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX , aspectY :宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);

        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");

        intent.putExtra("output", uritempFile);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * Runs on a background executor. It compresses icon to JPEG, writes it under
     * CacheImgUtil.PATH_CACHE, then posts the path with what=1 so that processMessage adds it to
     * the list, or what=2 when it fails.
     */
    public void saveIconImg() {
        AsyncExecuter.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The file is named from MyDate.getDateEN(), and a file already there under
                    // that name is deleted first.
                    String path = CacheImgUtil.PATH_CACHE + File.separator + MyDate.getDateEN() + ".jpeg";
                    File imgFile = new File(path);
                    if (imgFile.exists()) {
                        imgFile.delete();
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    icon.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    // Quality starts at 100 and drops by 10 while the JPEG is over 100 KB; the
                    // integer division lets up to 103423 bytes pass. Example: 250 KB at quality
                    // 100 is encoded again at 90, 80 and so on until it fits.
                    int option = 100;
                    while (baos.toByteArray().length / 1024 > 100) {
                        baos.reset();
                        option -= 10;
                        icon.compress(Bitmap.CompressFormat.JPEG, option, baos);
                    }
                    // The buffered bytes are copied to the file in 8 KB chunks, and the finally
                    // block closes the file even when a write throws.
                    ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray());
                    FileOutputStream fos = new FileOutputStream(path);
                    byte[] buffer = new byte[8192];
                    int count = 0;
                    try {
                        while ((count = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, count);
                        }
                    } finally {
                        fos.close();
                    }
                    is.close();

                    // The bitmap's memory is released once the file is written, and the field is
                    // left null for the next crop.
                    icon.recycle();
                    icon = null;

                    // The path travels through mHandler to processMessage, where the list and grid
                    // are updated.
                    Message msg = mHandler.obtainMessage();
                    msg.obj = path;
                    msg.what = 1;
                    msg.sendToTarget();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // Any failure to open or write the file ends in message 2, which shows the
                    // failure toast.
                    mHandler.sendEmptyMessage(2);
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Counterpart of setClickable(false) in the submit branch, called on both a reply and an error
     * for API_GET_REGISTER.
     */
    private void setBtnClickable(Button btn) {
        btn.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        // Any dialogs still open are dismissed so they do not outlive the activity's window, and
        // the fields are cleared.
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (deleteImgDialog != null) {
            deleteImgDialog.dismiss();
            deleteImgDialog = null;
        }
        if (proxyDialog != null) {
            proxyDialog.dismiss();
            proxyDialog = null;
        }
    }

    /**
     * what=1 carries a saved photo path. It is appended to the list, and the grid is shown. what=2
     * tells that a photo could not be saved.
     */
    @Override
    protected void processMessage(Message msg) {
        super.processMessage(msg);
        switch (msg.what) {
            case 1:
                String path = msg.obj.toString();
                // registerImgList is the list handed to the adapter in setAdapter, and it is
                // passed to setData again before the grid is refreshed and shown.
                registerImgList.add(path);
                registerImgAdapter.setData(registerImgList);
                registerImgAdapter.notifyDataSetChanged();
                gvRegisterTextPhoto.setVisibility(View.VISIBLE);
                break;
            case 2:
                ToastUtil.showToast("照片添加失败", RegisterActivity.this, 700);
                break;
        }
    }
}
