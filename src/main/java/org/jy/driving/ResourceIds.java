package org.jy.driving;

/**
 * The view ids the code names through ResourceIds, equal to R.id's.
 */
public final class ResourceIds {

    public static final class ViewIds {
        public static final int apply_info_code = R.id.apply_info_code;
        public static final int apply_info_code_send = R.id.apply_info_code_send;
        public static final int apply_info_id_card = R.id.apply_info_id_card;
        public static final int apply_info_name = R.id.apply_info_name;
        public static final int apply_info_phone = R.id.apply_info_phone;
        public static final int apply_info_submit = R.id.apply_info_submit;
        public static final int apply_item_cancel = R.id.apply_item_cancel;
        public static final int apply_item_continue = R.id.apply_item_continue;
        public static final int apply_item_down = R.id.apply_item_down;
        public static final int apply_item_fee = R.id.apply_item_fee;
        public static final int apply_item_hint = R.id.apply_item_hint;
        public static final int apply_item_hint_icon = R.id.apply_item_hint_icon;
        public static final int apply_item_name = R.id.apply_item_name;
        public static final int apply_item_order = R.id.apply_item_order;
        public static final int apply_item_refund = R.id.apply_item_refund;
        public static final int apply_item_total_fee = R.id.apply_item_total_fee;
        public static final int apply_item_type = R.id.apply_item_type;
        public static final int apply_item_up = R.id.apply_item_up;
        public static final int apply_item_yard = R.id.apply_item_yard;
        public static final int class_detail_apply = R.id.class_detail_apply;
        public static final int class_detail_class_hour = R.id.class_detail_class_hour;
        public static final int class_detail_contain = R.id.class_detail_contain;
        public static final int class_detail_front_desc = R.id.class_detail_front_desc;
        public static final int class_detail_front_icon = R.id.class_detail_front_icon;
        public static final int class_detail_front_money = R.id.class_detail_front_money;
        public static final int class_detail_front_name = R.id.class_detail_front_name;
        public static final int class_detail_front_select = R.id.class_detail_front_select;
        public static final int class_detail_full_icon = R.id.class_detail_full_icon;
        public static final int class_detail_full_money = R.id.class_detail_full_money;
        public static final int class_detail_full_select = R.id.class_detail_full_select;
        public static final int class_detail_get_on_time = R.id.class_detail_get_on_time;
        public static final int class_detail_img_btn = R.id.class_detail_img_btn;
        public static final int class_detail_imgs = R.id.class_detail_imgs;
        public static final int class_detail_imgs_bar = R.id.class_detail_imgs_bar;
        public static final int class_detail_makeup = R.id.class_detail_makeup;
        public static final int class_detail_name = R.id.class_detail_name;
        public static final int class_detail_pickup = R.id.class_detail_pickup;
        public static final int class_detail_price = R.id.class_detail_price;
        public static final int class_detail_remarks = R.id.class_detail_remarks;
        public static final int class_detail_simulate = R.id.class_detail_simulate;
        public static final int class_detail_take_license = R.id.class_detail_take_license;
        public static final int class_detail_train = R.id.class_detail_train;
        public static final int class_detail_train_type = R.id.class_detail_train_type;
        public static final int class_detail_yardName = R.id.class_detail_yardName;
        public static final int class_type_rv = R.id.class_type_rv;
        public static final int date_coach_rv = R.id.date_coach_rv;
        public static final int date_coach_srl = R.id.date_coach_srl;
        public static final int feedback_content = R.id.feedback_content;
        public static final int feedback_hint = R.id.feedback_hint;
        public static final int feedback_phone = R.id.feedback_phone;
        public static final int feedback_submint = R.id.feedback_submint;
        public static final int image_roll_pager = R.id.image_roll_pager;
        public static final int item_img = R.id.item_img;
        public static final int map_amap = R.id.map_amap;
        public static final int map_baidu = R.id.map_baidu;
        public static final int map_cancel = R.id.map_cancel;
        public static final int map_view = R.id.map_view;
        public static final int messages_item_description = R.id.messages_item_description;
        public static final int messages_item_point = R.id.messages_item_point;
        public static final int messages_item_select = R.id.messages_item_select;
        public static final int messages_item_select_bar = R.id.messages_item_select_bar;
        public static final int messages_item_time = R.id.messages_item_time;
        public static final int messages_item_title = R.id.messages_item_title;
        public static final int news_pager_roll_nsv = R.id.news_pager_roll_nsv;
        public static final int news_pager_roll_pager = R.id.news_pager_roll_pager;
        public static final int news_pager_rv = R.id.news_pager_rv;
        public static final int news_pager_srl = R.id.news_pager_srl;
        public static final int news_tab = R.id.news_tab;
        public static final int news_tab_no_data = R.id.news_tab_no_data;
        public static final int news_vp = R.id.news_vp;
        public static final int no_data_common_button = R.id.no_data_common_button;
        public static final int no_data_common_tv = R.id.no_data_common_tv;
        public static final int share_cancel = R.id.share_cancel;
        public static final int share_session = R.id.share_session;
        public static final int share_sina = R.id.share_sina;
        public static final int share_timeline = R.id.share_timeline;
        public static final int share_view = R.id.share_view;
        public static final int subscribing_close = R.id.subscribing_close;
        public static final int subscribing_content = R.id.subscribing_content;
        public static final int subscribing_post = R.id.subscribing_post;
        public static final int train_place_item_dis = R.id.train_place_item_dis;
        public static final int train_place_item_img = R.id.train_place_item_img;
        public static final int train_place_item_local = R.id.train_place_item_local;
        public static final int train_place_item_name = R.id.train_place_item_name;
        public static final int virtual_item_content = R.id.virtual_item_content;
        public static final int virtual_item_detail = R.id.virtual_item_detail;
        public static final int virtual_item_score = R.id.virtual_item_score;
        public static final int virtual_item_time = R.id.virtual_item_time;
    }

    public static final class id {
        public static final int bus_item_licnum = R.id.bus_item_licnum;
        public static final int bus_item_name = R.id.bus_item_name;
        public static final int bus_item_phone = R.id.bus_item_phone;
        public static final int car_item_licnum = R.id.car_item_licnum;
        public static final int self_subscribe_item_comments = R.id.self_subscribe_item_comments;
        public static final int self_subscribe_item_count = R.id.self_subscribe_item_count;
        public static final int self_subscribe_item_date = R.id.self_subscribe_item_date;
        public static final int self_subscribe_item_today = R.id.self_subscribe_item_today;
        public static final int subscribe_course_item_bg = R.id.subscribe_course_item_bg;
        public static final int subscribe_course_item_left_bg = R.id.subscribe_course_item_left_bg;
        public static final int subscribe_course_item_place = R.id.subscribe_course_item_place;
        public static final int subscribe_course_item_plate = R.id.subscribe_course_item_plate;
        public static final int subscribe_course_item_status = R.id.subscribe_course_item_status;
        public static final int subscribe_course_item_subject = R.id.subscribe_course_item_subject;
        public static final int subscribe_course_item_time = R.id.subscribe_course_item_time;
        public static final int time_item_tv = R.id.time_item_tv;
        public static final int train_item_content = R.id.train_item_content;
        public static final int train_item_name = R.id.train_item_name;
        public static final int train_item_score = R.id.train_item_score;
        public static final int train_item_time = R.id.train_item_time;
    }
}
