/*
 * Holds the route path strings and group names as compile-time constants, so they can also be used
 * inside annotations. Each path names one screen. Paths in the permission, materiel, user and
 * finance groups begin with the matching GROUP_ value as their first segment. The two app paths at
 * the end begin with app. Two constants holding the same string could not be told apart, so every
 * string here must stay distinct. Renaming a constant leaves its string as it is, but editing a
 * string changes the path that every caller of that constant uses.
 */
package com.obreno.basebusinesslib.base

object RoutePath {

    /**
     * Group name for the permission paths below. Its value is the first segment of each of those
     * paths, so the name and the paths must be changed together to keep that match.
     */
    const val GROUP_PERMISSION = "permission"

    const val MePermission = "/permission/activity/me/permission" //权限我的手下

    const val MeSubordinate = "/permission/activity/me/subordinate" //我的下属

    const val MeEditPermission = "/permission/activity/me/editPermission" //编辑权限

    const val MeMenuByUser = "/permission/activity/me/menuByUser" //人拥有的功能

    const val MeAddStaff = "/permission/activity/me/addStaff" //新增员工

    const val MeAddMenu = "/permission/activity/me/addMenu" //新增菜单

    const val MeStaffSearch = "/permission/activity/me/staffSearch"//员工搜索


    const val GROUP_DISPATCH = "dispatch"

    const val Dispatch = "/Dispatch/MainActivity"

    /**
     * Group name for every path from here down to MaterialImageDisplay; all of those paths start
     * with /materiel.
     */
    const val GROUP_MATERIEL = "materiel"

    const val ScanSingle = "/materiel/activity/ScanSingle"//扫码单号
    const val ScanBatch = "/materiel/activity/ScanBatch"//扫码批量签收
    const val ScanWaybill = "/materiel/activity/ScanWaybill"//快递拿件

    /**
     * From here on, paths add more segments after activity (take, report, scan, express/tracking,
     * material) to keep related screens together under one prefix.
     */
    const val TakeGoodsList = "/materiel/activity/take/TakeGoodsList"//扫码任务单列表
    const val TakeGoodsEdit = "/materiel/activity/take/TakeGoodsEdit"//扫码任务单详情
    const val TaskGoodsSearch = "/materiel/activity/take/TaskGoodsSearch"//扫码任务单搜索

    const val ExceptionHistory = "/materiel/activity/report/ExceptionHistory"//客户反馈异议件
    const val ReportException = "/materiel/activity/report/ReportException"//网点上报异常
    const val AddExceptionMessage = "/materiel/activity/report/AddExceptionMessage"//客户反馈异议件、网点上报异常

    const val DeliveryReport = "/materiel/activity/report/DeliveryReport"//送件上报
    const val DeliveryReportEditSingle = "/materiel/activity/report/DeliveryReportEditSingle"//送件上报编辑-单个
    const val DeliveryReportEditMulti = "/materiel/activity/report/DeliveryReportEditMulti"//送件上报编辑-多个
    const val DeliveryReportTakenEdit = "/materiel/activity/report/DeliveryReportTakenEdit"//送件上报编辑-带入运单
    const val DeliveryReportEdit = "/materiel/activity/report/DeliveryReportEdit"//送件上报编辑-网点上报编辑
    const val DeliveryReportView = "/materiel/activity/report/DeliveryReportView"//送件上报查看
    const val DeliveryReportSearch = "/materiel/activity/report/DeliveryReportSearch"//送件上报中查单号查询
    const val AddDeliveryReport = "/materiel/activity/report/AddDeliveryReport"//查单号后点击直接送件上报

    const val FlightNumberSearch = "/materiel/activity/report/FlightNumberSearch"//航班搜索页
    const val AirportSearch = "/materiel/activity/report/AirportSearch"//机场搜索
    const val AgencySearch = "/materiel/activity/report/AgencySearch"//第三方机构搜索
    const val SupplierSearch = "/materiel/activity/report/SupplierSearch"//顾客单位搜索

    const val AviationScanMain = "/materiel/activity/scan/AviationScanMain"//航空扫描菜单页
    const val AviationScan = "/materiel/activity/scan/AviationScan"//航空扫描单号增加与状态增加
    const val AviationDetailSearch = "/materiel/activity/scan/AviationDetailSearch"//搜索明细
    const val AviationNode = "/materiel/activity/scan/AviationNode"//航空明细
    /**
     * The constant name and the last path segment differ here (AviationItemDetail against
     * AviationDetail), and the same holds for the next line; search by the string when tracing a
     * screen.
     */
    const val AviationItemDetail = "/materiel/activity/scan/AviationDetail"//航空单件货物详情
    const val AviationItemUsedDetail = "/materiel/activity/scan/AviationUsedDetail"//航空单件货物已到达详情
    const val AviationScanSearchMain = "/materiel/activity/scan/AviationScanSearchMain"//航空搜索主页面

    const val ExpressList = "/materiel/activity/express/tracking/ExpressList"//历史物流
    const val ExpressDetails = "/materiel/activity/express/tracking/ExpressDetails"//物流列表
    /**
     * The last segment is track, not the constant name; the string is what identifies the screen.
     */
    const val ExpressTracking = "/materiel/activity/express/tracking/track"//物流跟踪

    const val CustomerStock = "/materiel/activity/material/stock/CustomerStock"//客户仓库库存
    const val CustomerStockSetting = "/materiel/activity/material/stock/CustomerStockSetting"//客户仓库设置
    const val CustomerWithdrawRecord = "/materiel/activity/material/stock/CustomerWithdrawRecord"//客户提领记录
    const val CustomerGrantRecord = "/materiel/activity/material/stock/CustomerGrantRecord"//客户出库记录
    const val CustomerStockRecord = "/materiel/activity/material/stock/CustomerStockRecord"//客户基地入库记录
    const val CustomerStockRecordDetail = "/materiel/activity/material/stock/CustomerStockRecordDetail"//客户入库记录详情
    const val DispatcherStock = "/materiel/activity/material/stock/DispatcherStock"//快递员仓库
    const val DispatcherStockSetting = "/materiel/activity/material/stock/DispatcherStockSetting"//快递员仓库设置
    const val DispatcherWithdrawRecord = "/materiel/activity/material/stock/DispatcherWithdrawRecord"//快递员申领记录
    const val DispatcherGrantRecord = "/materiel/activity/material/stock/DispatcherGrantRecord"//快递员领用记录
    const val DispatcherStockRecord = "/materiel/activity/material/stock/DispatcherStockRecord"//快递员网点入库记录
    const val DispatcherStockRecordDetail = "/materiel/activity/material/stock/DispatcherStockRecordDetail"//快递员入库记录详情
    /**
     * The constant adds a Material prefix that the path's last segment, StorageQuery, does not
     * have.
     */
    const val MaterialStorageQuery = "/materiel/activity/material/stock/StorageQuery"//快递员仓库查询
    const val MaterialDetail = "/materiel/activity/material/stock/MaterialDetail"//快递员物料详情

    /**
     * The last segment is Purchase with a capital P, while the next path has a lowercase purchase
     * directory; as strings these never compare equal.
     */
    const val MaterialPurchase = "/materiel/activity/material/Purchase"//物品申领
    const val MaterialPurchaseSubmitOrder = "/materiel/activity/material/purchase/SubmitMaterialOrder" //提交物品申领单
    const val MaterialOrderList = "/materiel/activity/material/OrderList"//申领单列表
    const val MaterialOrderDetail = "/materiel/activity/material/OrderDetail"//订单详情
    const val MaterialAuditList = "/materiel/activity/material/Audit"//审核申领单
    const val MaterialAuditSearchList = "/materiel/activity/material/AuditSearchList"//搜索树形审核列表
    const val MaterialAuditCancelList = "/materiel/activity/material/AuditCancelList"

    const val MaterialAuditDetail = "/materiel/activity/material/AuditDetail"//审核申领单详情

    const val MaterialSelectAddress = "/materiel/activity/material/address/select"//地址选择

    /**
     * Ends in the same ImageDisplay segment as the app path at the bottom, but its /materiel first
     * segment keeps the two strings distinct.
     */
    const val MaterialImageDisplay = "/materiel/activity/ImageDisplay"//航空件展示图片

    /**
     * Group name for the account paths below, all of which start with /user.
     */
    const val GROUP_USER = "user"

    const val Login = "/user/activity/Login"//登录页面
    const val ChangePassword = "/user/activity/ChangePassword"//更改密码
    const val ResetPassword = "/user/activity/ResetPassword"//重置密码


    /**
     * 财务 区间定为finance专用
     */
    const val GROUP_FINANCE = "finance"

    /**
     * Finance paths keep an Activity suffix in their last segment, unlike the permission, materiel
     * and user paths. Their last segment can also differ from the constant name, for example
     * AdjustRegistrationActivity.
     */
    const val AdjustDetail = "/finance/activity/AdjustDetailActivity"//调款明细
    const val AdjustConfirm = "/finance/activity/AdjustConfirmActivity"//调款确认
    const val FreightCollectAdjust = "/finance/activity/FreightCollectAdjustActivity"//现付调款
    const val ChooseOutlets = "/finance/activity/ChooseOutletsActivity"//选择网点
    const val FreightCollectAdjustRegistration = "/finance/activity/AdjustRegistrationActivity"//现付调款填写
    const val RegistrationSearch = "/finance/activity/SearchAdjustRegistrationActivity"//现付调款输单号

    /**
     * 公共跳转 区间定为app专用
     */

    const val CommonWebView = "/app/activity/WebViewActivity"//网页

    /**
     * No GROUP_ constant is declared for app, though both paths in this section start with /app.
     */
    const val ImageDisplay = "/app/activity/ImageDisplay"//展示图片
}
