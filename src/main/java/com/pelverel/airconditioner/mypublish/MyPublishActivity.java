/*
 * Loads and lists published entries in one of four categories chosen from a wheel picker, with an
 * all tab and a second tab that keeps only entries whose status is 3. The category index in
 * selectType decides which endpoint goes into the shared url field and whether getRecruitData or
 * getServiceData runs; both read url, so it must be set before either is called. Their callbacks
 * build a fresh JobAdapter or BusinessAdapter for every response. Each row's more button opens a
 * popup whose take-down, put-up and delete requests reload the list through getData, and a
 * FLUSH_MY_PUBLISH event bus message triggers the same reload.
 */
package com.pelverel.airconditioner.mypublish;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.CommonAdapter;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.RecruitBean;
import com.pelverel.airconditioner.bean.RecruitListBean;
import com.pelverel.airconditioner.bean.ServiceBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.module.job.AskForJobActivity;
import com.pelverel.airconditioner.module.job.JobDetailActivity;
import com.pelverel.airconditioner.module.job.PublishRecruitActivity;
import com.pelverel.airconditioner.module.job.WantedDetailActivity;
import com.pelverel.airconditioner.module.service.ServiceDetailActivity;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.pelverel.airconditioner.http.UrlConstant;

public class MyPublishActivity extends BaseActivity implements OnOptionPickedListener {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.select_tv)
    TextView selectTv;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.all_tab)
    TextView allTab;
    @BindView(R.id.all_line)
    ImageView allLine;
    @BindView(R.id.down_tab)
    TextView downTab;
    @BindView(R.id.down_line)
    ImageView downLine;
    @BindView(R.id.data_rv)
    RecyclerView commonRv;

    /**
     * Active tab: 0 shows every entry returned, 1 keeps only entries with status 3. It is read
     * inside the response callbacks, so a tab switched while a request is in flight also filters
     * that request's result.
     */
    int tabType = 0;

    /**
     * Endpoint for the next list request; getData and the picker listener overwrite it before each
     * load, and the load methods read it at send time.
     */
    String url = UrlConstant.GET_MY_RECRUIT_LIST;

    /**
     * Category index from the picker, 0 to 3 in the order of the picker's data. It starts at 0,
     * matching the recruit list that initView loads.
     */
    private int selectType;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_my_publish);
        ButterKnife.bind(MyPublishActivity.this);
    }

    /**
     * Handles back, the category selector and the two tabs; switching a tab recolours the headers,
     * stores the new tabType and reloads the current category, so the filter runs on fresh data.
     */
    @OnClick({R.id.select_tv, R.id.all_ly, R.id.down_ly, R.id.back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.select_tv:
                // lastClickTime only advances on accepted taps, so with taps at 5000, 5600 and
                // 6200 ms the second is ignored (600 < 1000) and the third opens the picker (1200
                // ms after the first).
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    //如果两次操作间隔小于1s则直接返回不做任何操作。
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                onOptionPublish();
                break;
            case R.id.all_ly:
                // Argument order makes the all tab the highlighted one.
                changeColor(allTab, downTab, allLine, downLine);
                tabType = 0;
                getData();
                break;
            case R.id.down_ly:
                changeColor(downTab, allTab, downLine, allLine);
                tabType = 1;
                getData();

                break;
            default:
                break;
        }
    }

    /**
     * Reloads the current category by setting url first and then calling the matching loader: 0
     * loads recruit entries shown as type 0, 1 wanted entries as type 1, while 2 and 3 share one
     * endpoint and send server type 1 or 2. Any other value loads nothing.
     */
    private void getData() {
        switch (selectType) {
            case 0:
                url = UrlConstant.GET_MY_RECRUIT_LIST;
                getRecruitData(0);
                break;
            case 1:
                url = UrlConstant.GET_WANTED_PUBLISH;
                getRecruitData(1);
                break;
            case 2:
                url = UrlConstant.GET_SERVICE_PUBLISH;
                getServiceData(1);
                break;
            case 3:
                url = UrlConstant.GET_SERVICE_PUBLISH;
                getServiceData(2);
                break;
        }
    }

    /**
     * Parameter names are positional only: the first text and line get the highlight colour, the
     * second text gets the plain text colour and its line becomes transparent.
     */
    private void changeColor(TextView allTab, TextView downTab, View allLine, View downLine) {
        allTab.setTextColor(ContextCompat.getColor(MyPublishActivity.this, R.color.color_2295ff));
        downTab.setTextColor(ContextCompat.getColor(MyPublishActivity.this, R.color.color_333333));

        allLine.setBackgroundColor(ContextCompat.getColor(MyPublishActivity.this, R.color.color_2295ff));
        downLine.setBackgroundColor(ContextCompat.getColor(MyPublishActivity.this, R.color.transparent));
    }

    /**
     * Builds a new picker on each call. Scrolling the wheel already loads the scrolled-to category
     * through the selected listener, while confirming only updates selectTv and selectType in
     * onOptionPicked.
     */
    public void onOptionPublish() {
        OptionPicker picker = new OptionPicker(this);

        picker.setData("招聘", "求职", "商家服务", "服务需求");
        picker.setOnOptionPickedListener(this);

        picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int selectedPosition, Object data) {
                // Kept in step with the wheel, so a later tab switch or getData reload uses the
                // category last scrolled to, even when the picker is then cancelled.
                selectType = selectedPosition;
                // The picker title mirrors the text of the item currently under the wheel.
                picker.getTitleView().setText(picker.getWheelView().formatItem(selectedPosition));
                // Same index-to-endpoint mapping as getData; the two must change together.
                switch (selectedPosition) {
                    case 0:
                        url = UrlConstant.GET_MY_RECRUIT_LIST;
                        getRecruitData(0);
                        break;
                    case 1:
                        url = UrlConstant.GET_WANTED_PUBLISH;
                        getRecruitData(1);
                        break;
                    //商家服务和服务需求
                    case 2:
                        url = UrlConstant.GET_SERVICE_PUBLISH;
                        getServiceData(1);
                        break;
                    case 3:
                        url = UrlConstant.GET_SERVICE_PUBLISH;
                        getServiceData(2);
                        break;
                }
            }
        });
        picker.show();
    }

    /**
     * Initial state matches the field defaults: all tab highlighted, tabType 0, selectType 0 and
     * the recruit url, so the first load is the full recruit list.
     */
    @Override
    protected void initView() {
        titleTv.setText("我的发布");

        commonRv.setLayoutManager(new LinearLayoutManager(this));

        changeColor(allTab, downTab, allLine, downLine);

        getRecruitData(0);
    }

    /**
     * Posts with no body parameters to whatever url holds, then replaces the list adapter in the
     * callback. type is not sent; it only tells JobAdapter which label, detail and edit screens
     * and popup category to use, 0 for recruit and 1 for wanted.
     */
    private void getRecruitData(int type) {
        HashMap<String, Object> params = new HashMap<>();
        /**
         * 招聘发布 0
         * 求职发布 1
         * 商家服务 2
         * 服务需求 3
         */

        HttpUtil.sendPost(MyPublishActivity.this, url, params).execute(new DataCallBack<RecruitBean>(MyPublishActivity.this, RecruitBean.class) {

            @Override
            public void onSuccess(RecruitBean bean) {
                // All tab: the server list is shown as received.
                if (tabType == 0) {
                    JobAdapter jobAdapter = new JobAdapter(bean.list, type);
                    commonRv.setAdapter(jobAdapter);
                    jobAdapter.notifyDataSetChanged();
                } else {
                    List<RecruitListBean> recruitList = new ArrayList<>();
                    // Second tab: copies only entries whose status is 3 into a new list, leaving
                    // bean.list unchanged; when none match the adapter gets an empty list.
                    for (int i = 0; i < bean.list.size(); i++) {
                        if (bean.list.get(i).status == 3) {
                            recruitList.add(bean.list.get(i));
                        }
                    }
                    JobAdapter jobAdapter = new JobAdapter(recruitList, type);
                    commonRv.setAdapter(jobAdapter);
                    jobAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Minimum gap in ms between accepted taps on the category selector; lastClickTime holds the
     * last accepted tap time and starts at 0, so the first tap always passes.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private long lastClickTime = 0;

    /**
     * Loads service entries from url with a fixed first page of 20, sort 0 and cityId 0. type is
     * the server-side category, 1 or 2 from getData, and is not passed on to the adapter.
     */
    private void getServiceData(int type) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("type", type);
        params.put("page", 1);
        params.put("limit", 20);
        params.put("sort", 0);
        params.put("cityId", 0);

        HttpUtil.sendPost(MyPublishActivity.this, url, params).execute(new DataCallBack<ServiceBean>(MyPublishActivity.this, ServiceBean.class) {

            @Override
            public void onSuccess(ServiceBean bean) {
                if (tabType == 0) {
                    // 2 selects the service branch of initPopupWindow for the more button.
                    BusinessAdapter businessAdapter = new BusinessAdapter(bean.list, 2);
                    commonRv.setAdapter(businessAdapter);
                    businessAdapter.notifyDataSetChanged();
                } else {
                    List<ServiceBean.ListBean> serviceList = new ArrayList<>();
                    for (int i = 0; i < bean.list.size(); i++) {
                        if (bean.list.get(i).status == 3) {
                            serviceList.add(bean.list.get(i));
                        }
                    }
                    BusinessAdapter businessAdapter = new BusinessAdapter(serviceList, 2);
                    commonRv.setAdapter(businessAdapter);
                    businessAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Row adapter for recruit entries (type 0) and wanted entries (type 1); it keeps a reference
     * to the list it is given rather than a copy.
     */
    class JobAdapter extends RecyclerView.Adapter {

        List<RecruitListBean> dataList;
        int type;

        public JobAdapter(List<RecruitListBean> dataList, int type) {
            this.dataList = dataList;
            this.type = type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against parent but not attached, so RecyclerView adds the row itself and
            // the layout params come from parent.
            View view = LayoutInflater.from(getCurActivity()).inflate(R.layout.item_publish_jobservice, parent, false);
            return new JobHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            JobHolder h = (JobHolder) holder;
            RecruitListBean bean = dataList.get(position);

            // Hides the divider on the first row only; other rows set it visible again, which
            // matters because holders are reused.
            if (position == 0) {
                h.line.setVisibility(View.GONE);
            } else {
                h.line.setVisibility(View.VISIBLE);
            }

            // Any type other than 0 is labelled as a wanted entry.
            if (type == 0) {
                h.typeTv.setText("招聘");
            } else {
                h.typeTv.setText("求职");
            }

            h.jobTitle.setText(bean.title);
            h.salary.setText(bean.salary);

            // Labels go in a horizontal list with CommonAdapter mode 0; photos further down use
            // mode 1.
            CommonAdapter adapter = new CommonAdapter(MyPublishActivity.this.mCurActivity, bean.labelList, 0);
            LinearLayoutManager manager = new LinearLayoutManager(MyPublishActivity.this.mCurActivity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);

            // A second manager is needed because a LayoutManager can be attached to only one
            // RecyclerView: labelRv gets manager and picRv gets lm.
            LinearLayoutManager lm = new LinearLayoutManager(MyPublishActivity.this.mCurActivity);
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            h.jobDes.setText(bean.jobContent);
            h.salary.setText(bean.salary);

            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            h.labelRv.setLayoutManager(manager);
            h.labelRv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The listeners capture this row's bean and type; rebinding a recycled holder replaces
            // them, so a tap acts on the entry currently shown.
            h.detailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    // Recruit entries open the job detail screen keyed by recruitId; wanted
                    // entries open the wanted detail screen keyed by id.
                    it.setClass(MyPublishActivity.this.mCurActivity, type == 0 ? JobDetailActivity.class : WantedDetailActivity.class);
                    it.putExtra(type == 0 ? "recruitId" : "id", bean.id);
                    startActivity(it);
                }
            });

            CommonAdapter adapter1 = new CommonAdapter(MyPublishActivity.this.mCurActivity, bean.photoPathList, 1);

            h.picRv.setLayoutManager(lm);
            h.picRv.setAdapter(adapter1);
            adapter1.notifyDataSetChanged();

            // Edit opens the matching publish form, passing the entry id under id for both types.
            h.editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    if (type == 0) {
                        it.setClass(MyPublishActivity.this.mCurActivity, PublishRecruitActivity.class);
                    } else {
                        it.setClass(MyPublishActivity.this.mCurActivity, AskForJobActivity.class);
                    }
                    it.putExtra("id", bean.id);
                    startActivity(it);
                }
            });

            // Passes type 0 or 1 so the popup uses the recruit or wanted endpoints.
            h.moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initPopupWindow(v, type, bean.id);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Logs the row count each time RecyclerView asks for it, which happens repeatedly
            // during layout.
            Log.i("bobo", "" + dataList.size());
            return dataList.size();
        }
    }

    /**
     * Looks up the row's child views once per inflated view so binding does not repeat the
     * searches.
     */
    class JobHolder extends RecyclerView.ViewHolder {

        QMUIRoundButton typeTv;
        TextView jobTitle, salary;
        RecyclerView labelRv;
        TextView jobDes;
        TextView detailTv;
        RecyclerView picRv;
        QMUIRoundButton editBtn;
        ImageView moreBtn;
        View line;

        public JobHolder(@NonNull View itemView) {
            super(itemView);
            typeTv = itemView.findViewById(R.id.type_tv);
            jobTitle = itemView.findViewById(R.id.job_title);
            salary = itemView.findViewById(R.id.salary);
            labelRv = itemView.findViewById(R.id.label_rv);
            jobDes = itemView.findViewById(R.id.job_des);
            detailTv = itemView.findViewById(R.id.detail_tv);
            picRv = itemView.findViewById(R.id.pic_rv);
            editBtn = itemView.findViewById(R.id.edit_btn);
            moreBtn = itemView.findViewById(R.id.more_btn);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Row adapter for service entries; type 1 fills the content and score, any other value hides
     * both views.
     */
    class BusinessAdapter extends RecyclerView.Adapter {

        List<ServiceBean.ListBean> dataList;

        int type;

        public BusinessAdapter(List<ServiceBean.ListBean> dataList, int type) {
            this.dataList = dataList;
            this.type = type;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyPublishActivity.this.mCurActivity).inflate(R.layout.item_publish_service, parent, false);
            return new BusinessHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ServiceBean.ListBean data = dataList.get(position);
            BusinessHolder h = (BusinessHolder) holder;
            h.serviceTitle.setText(data.title);

            if (type == 1) {
                h.content.setText(data.content);
                // score is appended to an empty string so setText receives text rather than an int
                // that would be treated as a resource id.
                h.scoreTv.setText(data.score + "");
            } else {
                h.content.setVisibility(View.GONE);
                h.scoreTv.setVisibility(View.GONE);
            }

            h.serviceType.setText(data.serviceType);

            ImageLoaderManager.displayRoundImage(data.coverPhotoPath, h.serviceImg,
                    R.mipmap.default_company, 5);

            // Tapping the row opens the service detail screen with the entry's id and its own type
            // field, not the adapter's type.
            h.serviceLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(MyPublishActivity.this.mCurActivity, ServiceDetailActivity.class);
                    intent.putExtra("id", data.id);
                    intent.putExtra("type", data.type);
                    startActivity(intent);
                }
            });

            // Uses the adapter's type, which getServiceData sets to 2, so the popup picks the
            // service endpoints.
            h.moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initPopupWindow(v, type, data.id);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    class BusinessHolder extends RecyclerView.ViewHolder {

        ConstraintLayout serviceLy;

        ImageView serviceImg;
        TextView serviceTitle;
        TextView serviceType;
        ImageView star;
        TextView scoreTv;
        TextView content;
        TextView distance;
        QMUIRoundButton editBtn;
        ImageView moreBtn;
        LinearLayout ly;

        public BusinessHolder(@NonNull View itemView) {
            super(itemView);
            serviceLy = itemView.findViewById(R.id.service_ly);
            serviceImg = itemView.findViewById(R.id.service_img);
            serviceTitle = itemView.findViewById(R.id.service_title);
            serviceType = itemView.findViewById(R.id.service_type);
            star = itemView.findViewById(R.id.star);
            scoreTv = itemView.findViewById(R.id.score_tv);
            content = itemView.findViewById(R.id.content);
            distance = itemView.findViewById(R.id.distance);
            editBtn = itemView.findViewById(R.id.edit_btn);
            moreBtn = itemView.findViewById(R.id.more_btn);
        }
    }

    /**
     * Shows a drop-down menu under the tapped more button with take-down, put-up and delete
     * actions for entry id. type picks both the parameter name and the endpoint: 0 sends recruitId
     * to recruit URLs, 1 wantedId to wanted URLs, 2 businessId to service URLs. Each action sends
     * a GET and, on success, toasts the server message and reloads through getData.
     */
    private void initPopupWindow(View view, int type, String id) {
        // Inflated without a parent because the PopupWindow supplies its own container.
        View popupView = LayoutInflater.from(this).inflate(R.layout.item_popup, null, false);
        TextView btnDown = popupView.findViewById(R.id.btn_down);
        TextView btnUp = popupView.findViewById(R.id.btn_up);
        TextView btnDelete = popupView.findViewById(R.id.btn_delete);

        // Wraps its content in both directions; the final true makes the window focusable so it
        // takes focus while open.
        final PopupWindow popupWindow = new PopupWindow(popupView, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.anim.anim_pop);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // 设置点击弹窗外隐藏自身
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        /**
         * 以下拉的方式显示，并且可以设置显示的位置
         */
        // 相对于锚点视图正下面，同时可以设置偏移量
        popupWindow.showAsDropDown(view, 50, 0);

        // The button listeners are attached after show; taps can only arrive later on the main
        // thread, so none is missed.
        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> param = new HashMap<>();
                String url = "";
                // A type outside 0 to 2 leaves url empty and puts no id into param.
                switch (type) {
                    case 0:
                        param.put("recruitId", id);
                        url = UrlConstant.OFFSHELF_RECRUIT;
                        break;
                    case 1:
                        param.put("wantedId", id);
                        url = UrlConstant.OFFSHELF_WANTED;
                        break;
                    case 2:
                        param.put("businessId", id);
                        url = UrlConstant.OFFSHELF_SERVICE;
                        break;
                }

                HttpUtil.sendGet(mCurActivity, url, param).execute(new DataCallBack<String>(mCurActivity, String.class) {


                    // Reloads the current category and tab so the entry's new state or its removal
                    // appears in the list.
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtil.show(mCurActivity, msg);
                        getData();
                    }

                    // The base failure handling runs first, then the server message is toasted.
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        ToastUtil.show(mCurActivity, msg);
                    }
                });
            }
        });
        // Put-up action, built the same way as take-down but with the ONSHELF endpoints.
        btnUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> param = new HashMap<>();
                String url = "";
                switch (type) {
                    case 0:
                        param.put("recruitId", id);
                        url = UrlConstant.ONSHELF_RECRUIT;
                        break;
                    case 1:
                        param.put("wantedId", id);
                        url = UrlConstant.ONSHELF_WANTED;
                        break;
                    case 2:
                        param.put("businessId", id);
                        url = UrlConstant.ONSHELF_SERVICE;
                        break;
                }

                HttpUtil.sendGet(mCurActivity, url, param).execute(new DataCallBack<String>(mCurActivity, String.class) {


                    @Override
                    public void onSuccess(String msg) {
                        ToastUtil.show(mCurActivity, msg);
                        getData();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        ToastUtil.show(mCurActivity, msg);
                    }
                });
            }
        });
        // Delete action, using the same parameter names with the DELETE endpoints.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> param = new HashMap<>();
                String url = "";
                switch (type) {
                    case 0:
                        param.put("recruitId", id);
                        url = UrlConstant.DELETE_RECRUIT;
                        break;
                    case 1:
                        param.put("wantedId", id);
                        url = UrlConstant.DELETE_WANTED;
                        break;
                    case 2:
                        param.put("businessId", id);
                        url = UrlConstant.DELETE_SERVICE;
                        break;
                }

                HttpUtil.sendGet(mCurActivity, url, param).execute(new DataCallBack<String>(mCurActivity, String.class) {


                    @Override
                    public void onSuccess(String msg) {
                        ToastUtil.show(mCurActivity, msg);
                        getData();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        ToastUtil.show(mCurActivity, msg);
                    }
                });
            }
        });
    }

    /**
     * Confirmed choice: shows its text on the selector and stores its index; no request is sent
     * here, since loading happens in the selected listener.
     */
    @Override
    public void onOptionPicked(int position, Object item) {
        selectTv.setText(item.toString());
        selectType = position;
    }

    /**
     * Delivered on the main thread; only the FLUSH_MY_PUBLISH message reloads the current category
     * and tab.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals(MessageEvent.FLUSH_MY_PUBLISH)) {
            getData();
        }
    }
}
