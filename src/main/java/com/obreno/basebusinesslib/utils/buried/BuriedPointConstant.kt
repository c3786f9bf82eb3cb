package com.obreno.basebusinesslib.utils.buried

/**
 * Holds the Chinese labels written into tracking logs. The value, not the constant name, is what
 * appears in a log and what logs are searched by, so changing a value splits old records from new
 * ones.
 */
class BuriedPointConstant {

    /**
     * Each const val is inlined into calling code at compile time, so modules built against an old
     * value keep logging it until they are rebuilt.
     */
    companion object {
        const val Undefine = "未定义"  //未定义
        const val COMMON_FUNC = "通用模块"  //通用module

        //PAGE 顶级节点中文名，用于埋点日志定位使用

        const val PERSONAL_CENTER = "个人中心"  //个人中心
        const val OPERATION_CENTER = "操作中心"  //操作中心
        const val FINANCE_CENTER = "财务中心"   //财务中心
        const val MATERIEL_CENTER = "物料中心"  //物料中心
        const val CAPACITY_CENTER = "运力中心"  //运力中心
        const val OPERATOR_CENTER = "运营中心"  //运营中心
        const val WEBMASTER_CENTER = "网管中心"  //网管中心
        const val QUALITY_CONTROL_CENTER = "质控中心"  //质控中心
        const val INTERNATIONAL_CENTER = "国际中心"  //国际中心
        const val SERVICE_CENTER = "客服中心"  //客服中心
        const val TERMINAL_MANAGEMENT = "终端管理"  //终端管理

        /**
         * MY is a separate label from PERSONAL_CENTER, although the personal-center pages below
         * use the PAGE_MY_ prefix.
         */
        const val MY = "我的"  //我的

        //PAGE 个人中心节点中文名，用于埋点日志定位使用

        const val PAGE_PERSONAL_PERMISSION = "权限管理"  //权限管理
        const val PAGE_MY_MODIFY_PWD = "修改密码"  //修改密码
        const val PAGE_MY_CUSTOMER_AUDIT = "客户审核"  //客户审核
        const val PAGE_MY_SETTING = "设置"  //设置

        //PAGE 操作中心节点中文名，用于埋点日志定位使用

        const val PAGE_OPERATION_EXPRESS_TRACE = "快件跟踪"  //快件跟踪
        const val PAGE_OPERATION_EXPRESS_FLOW = "快件流向"  //快件流向
        const val PAGE_OPERATION_AVIATION_SCAN = "航空扫描"  //航空扫描
        const val PAGE_OPERATION_COUNT_FORECAST = "到车货量预测"  //到车货量预测

        //PAGE 财务中心节点中文名，用于埋点日志定位使用

        const val PAGE_FINANCE_CORPORATE_BANKING = "企业银行"  //企业银行
        const val PAGE_FINANCE_PENALTY_DEDUCTIONS = "罚扣款"  //罚扣款
        const val PAGE_FINANCE_PAY_ADJUSTMENT = "到付调整"  //到付调整
        const val PAGE_FINANCE_OPERATING_INCOME = "营业收入"  //营业收入

        //PAGE 物料中心节点中文名，用于埋点日志定位使用

        const val PAGE_MATERIEL_PURCHASE = "物料申购"  //物料申购
        const val PAGE_MATERIEL_CUSTOMER_FILLING = "客户充单"  //客户充单
        const val PAGE_MATERIEL_MY_ORDER = "我的订单"  //我的订单
        const val PAGE_MATERIEL_NET_INVENTORY = "网点库存"  //网点库存
        const val PAGE_MATERIEL_COURIER = "收派员充单"  //收派员充单

        //PAGE 质控中心节点中文名，用于埋点日志定位使用

        const val PAGE_QUALITY_KEEP_WAREHOUSE = "留仓分析"  //留仓分析
        const val PAGE_QUALITY_STRANDED = "滞留分析"  //滞留分析
        const val PAGE_QUALITY_EXPRESS_LIMITATION = "快件时效"  //快件时效
        const val PAGE_QUALITY_SIGN_RATE = "准点签收率"  //准点签收率
        const val PAGE_QUALITY_COLLECTION_RATE = "及时揽收率"  //及时揽收率

        //PAGE 网管中心中文名，用于埋点日志定位使用

        const val PAGE_WEBMASTER_PUNISHMENT = "网管处罚"  //网管处罚
        const val PAGE_WEBMASTER_PUNISHMENT_LOG = "网管处罚日报"  //网管处罚日报

        //PAGE 运力中心节点中文名，用于埋点日志定位使用

        const val PAGE_CAPACITY_CENTER_NOTICE = "中心到车提醒"  //中心到车提醒
        const val PAGE_CAPACITY_DRIVER_SIGN = "司机签到"  //司机签到
        const val PAGE_CAPACITY_DISPATCH_MANAGER = "调度管理"  //调度管理
        const val PAGE_CAPACITY_EXCEPTION_MANAGER = "异常管理"  //异常管理
        const val PAGE_CAPACITY_TASK_MANAGER = "任务管理"  //任务管理
        const val PAGE_CAPACITY_START_RULE = "发车规则"  //发车规则
        const val PAGE_CAPACITY_AGING_REPORT = "时效报表"  //时效报表
        const val PAGE_CAPACITY_OVERTIME_CAR = "加班用车"  //加班用车
        const val PAGE_CAPACITY_OVERTIME_PLAN = "加班计划"  //加班计划
        const val PAGE_CAPACITY_OVERTIME_PRICE = "加班价格"  //加班价格

        //PAGE 运营中心节点中文名，用于埋点日志定位使用

        const val PAGE_OPERATOR_BUSINESS_ANALYTIC = "业务量分析"  //业务量分析
        const val PAGE_OPERATOR_IN_CLEARANCE = "进港量"  //进港量
        const val PAGE_OPERATOR_OUT_CLEARANCE = "出港量"  //出港量
        const val PAGE_OPERATOR_ORDER_ANALYTIC = "订单分析"  //订单分析
        const val PAGE_OPERATOR_WIDGET = "重量段分析"  //重量段分析
        const val PAGE_OPERATOR_RECEIVE_SCORE = "收件得分"  //收件得分

    }

}
