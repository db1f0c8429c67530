/*
 * Declares Retrofit endpoints for the property statistics screens, plus a few shared lookups and a
 * system monitor call. Retrofit generates the implementation. Each method returns a Call that must
 * be executed or enqueued once, and the reply is parsed into a VitoJsonTemplateBean around the
 * stated payload type. Paths are relative and resolve against the base URL of whichever Retrofit
 * instance creates the service. Methods marked FormUrlEncoded send their String arguments as form
 * fields in the body, while the others post with no body; no state is held, so calls may be made
 * in any order.
 */
package com.ralbelio.net.statistics;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.CommunidBean;
import com.ralbelio.data.CommunityHouseBean;
import com.ralbelio.data.CompanyDetailBean;
import com.ralbelio.data.CompanyFeesBean;
import com.ralbelio.data.DeviceServiceBean;
import com.ralbelio.data.HouseBean;
import com.ralbelio.data.OwnerBean;
import com.ralbelio.data.PayRankBean;
import com.ralbelio.data.ProjectMessageBean;
import com.ralbelio.data.PropertyCommunityBean;
import com.ralbelio.data.PropertyFeeBean;
import com.ralbelio.data.ShopBusinessBean;
import com.ralbelio.data.SystemConpanyBean;
import com.ralbelio.data.SystemData;
import com.ralbelio.data.SystemServiceBean;
import com.ralbelio.data.SystemUseData;
import com.ralbelio.data.SystemUseSystemData;
import com.ralbelio.data.SystemWorkBean;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SystemUseService {

    /**
     * The cycle=year query is fixed in the path, so every call asks for the yearly figures. This
     * method has no Field and therefore must stay without FormUrlEncoded, since Retrofit rejects a
     * form-encoded method that has no fields.
     */
    @POST("pro/propertyStatistics/showPropertyStatistics/findSysLogAndUserCount.htm?cycle=year")
    Call<VitoJsonTemplateBean<SystemUseData>> checkSystemUse();

    /**
     * Posts the community id to the hydropower charge endpoint; the reply uses the same
     * SystemUseData payload as the yearly usage call, so both are read through one model.
     */
    @FormUrlEncoded
    @POST("pro/propertyStatistics/showPropertyStatistics/findHdropowerChargeseInfo.htm")
    Call<VitoJsonTemplateBean<SystemUseData>> checkWater(@Field("communityId") String communityId);

    /**
     * top is sent as a String form field, as are all numeric-looking arguments in this interface,
     * so the caller formats the number: passing "10" puts top=10 in the body.
     */
    @FormUrlEncoded
    @POST("pro/propertyStatistics/parkingStatistics/findParkingamount.htm")
    Call<VitoJsonTemplateBean<ArrayList<SystemServiceBean>>> checkCart(@Field("top") String top);

    @FormUrlEncoded
    @POST("pro/propertyStatistics/guardStatistics/findGuardamount.htm")
    Call<VitoJsonTemplateBean<ArrayList<SystemServiceBean>>> checkCommunityPeople(@Field("communityId") String communityId);

    @FormUrlEncoded
    @POST("pro/propertyStatistics/communityStatistics/findCommunityamount.htm")
    Call<VitoJsonTemplateBean<ArrayList<SystemServiceBean>>> checkCommunity(@Field("top") String top);

    @FormUrlEncoded
    @POST("pro/propertyStatistics/houseStatistics/findHouseamount.htm")
    Call<VitoJsonTemplateBean<ArrayList<CommunityHouseBean>>> checkCommunityHouse(@Field("communityId") String communityId);

    /**
     * Paged list for one community; the caller supplies and advances pageNo and pageSize as
     * strings, and the payload is typed only as an ArrayList of CompanyFeesBean.
     */
    @FormUrlEncoded
    @POST("pro/propertyStatistics/showPropertyStatistics/findCommStandardInfo.htm")
    Call<VitoJsonTemplateBean<ArrayList<CompanyFeesBean>>> checkCompanyFees(@Field("pageNo") String pageNo,
            @Field("communityId") String communityId,
            @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("pro/propertyStatistics/showPropertyStatistics/findCompanyInfo.htm")
    Call<VitoJsonTemplateBean<ArrayList<CompanyDetailBean>>> checkCompanyDetail(@Field("pageNo") String pageNo,
            @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("pro/propertyStatistics/showPropertyStatistics/findChargeSeoccupancyRatio.htm")
    Call<VitoJsonTemplateBean<ArrayList<SystemServiceBean>>> checkPropertyUserFees(@Field("communityId") String communityId);

    @FormUrlEncoded
    @POST("pro/propertyStatistics/complaindeal/queryComplainDeal.htm")
    Call<VitoJsonTemplateBean<ShopBusinessBean>> checkComplaint(@Field("communityId") String communityId);

    @FormUrlEncoded
    @POST("pro/propertyStatistics/devicesSummaries/queryDevicesRepairs.htm")
    Call<VitoJsonTemplateBean<DeviceServiceBean>> checkDeviceService(@Field("communityId") String communityId);

    @FormUrlEncoded
    @POST("pro/propertyStatistics/businesscheck/queryBusinessCheck.htm")
    Call<VitoJsonTemplateBean<ShopBusinessBean>> checkShopBusiness(@Field("checkInType") String checkInType);

    @FormUrlEncoded
    @POST("pro/propertyStatistics/projectstats/queryProjectStats.htm")
    Call<VitoJsonTemplateBean<ArrayList<ProjectMessageBean>>> checkProjectMessage(@Field("communityId") String communityId);

    /**
     * This and the next two methods post the same two fields to the same no-cache endpoint and
     * differ only in the payload type the reply is parsed into, so the queryId passed must be one
     * whose reply fits the declared bean, here HouseBean.
     */
    @FormUrlEncoded
    @POST("base/authoriza/conmonData/queryDataNoCache.htm")
    Call<VitoJsonTemplateBean<ArrayList<HouseBean>>> checkCommunNameSearch(@Field("queryId") String queryId,
            @Field("param") String param);

    @FormUrlEncoded
    @POST("base/authoriza/conmonData/queryDataNoCache.htm")
    Call<VitoJsonTemplateBean<ArrayList<SystemConpanyBean>>> checkMyCompanySearch(@Field("queryId") String queryId,
            @Field("param") String param);

    @FormUrlEncoded
    @POST("base/authoriza/conmonData/queryDataNoCache.htm")
    Call<VitoJsonTemplateBean<ArrayList<CommunidBean>>> checkCommunityName(@Field("queryId") String queryId,
            @Field("param") String param);

    /**
     * A null argument is left out of the form, because Retrofit skips null Field values, so
     * passing null for areaId or communityId drops that field from the body rather than sending an
     * empty value.
     */
    @FormUrlEncoded
    @POST("pro/propertyStatistics/devicesSummaries/queryCommTopTen.htm")
    Call<VitoJsonTemplateBean<SystemUseData>> checkDevicesRepaors(@Field("areaId") String areaId,
            @Field("communityId") String communityId,
            @Field("size") String size);

    /**
     * The payload is a flat Map of String to String rather than a bean, so callers look values up
     * by key and parse any numbers themselves.
     */
    @FormUrlEncoded
    @POST("pro/propertyStatistics/loginCountSummaries/queryLoginCount.htm")
    Call<VitoJsonTemplateBean<Map<String, String>>> checkSystemNum(@Field("areaId") String areaId);

    @FormUrlEncoded
    @POST("pro/propertyStatistics/loginCountSummaries/queryLoginCountOwnerTopTen.htm")
    Call<VitoJsonTemplateBean<SystemUseSystemData>> checkPropertyUseStstem(@Field("size") String size);

    @FormUrlEncoded
    @POST("pro/propertyStatistics/projectstats/queryComplainStats.htm")
    Call<VitoJsonTemplateBean<ArrayList<OwnerBean>>> checkOwnerComplaint(@Field("code") String code,
            @Field("top") String top);

    @FormUrlEncoded
    @POST("pro/propertyStatistics/showPropertyStatistics/findOrderStatisticsByCity.htm")
    Call<VitoJsonTemplateBean<ArrayList<PropertyFeeBean>>> checkMyWuyePath(@Field("areaId") String areaId);

    @FormUrlEncoded
    @POST("pro/propertyStatistics/showPropertyStatistics/findCommStatisticByCity.htm")
    Call<VitoJsonTemplateBean<ArrayList<PropertyCommunityBean>>> checkWuyeFenbuPath(@Field("cityId") String cityId);

    @FormUrlEncoded
    @POST("pro/propertyStatistics/projectstats/queryGoodsBuy.htm")
    Call<VitoJsonTemplateBean<ArrayList<PayRankBean>>> checkGoodPayPower(@Field("top") String top);

    @FormUrlEncoded
    @POST("pro/propertyStatistics/showPropertyStatistics/queryProComPayOrder.htm")
    Call<VitoJsonTemplateBean<ArrayList<SystemServiceBean>>> checkMySystemNum(@Field("deptId") String deptId);

    @FormUrlEncoded
    @POST("pro/propertyStatistics/devicesSummaries/queryCompUserStatus.htm")
    Call<VitoJsonTemplateBean<SystemWorkBean>> checkMySystemWorkSign(@Field("deptId") String deptId);

    @FormUrlEncoded
    @POST("pro/propertyStatistics/showPropertyStatistics/queryProComRankingList.htm")
    Call<VitoJsonTemplateBean<ArrayList<SystemServiceBean>>> checkMyRank(@Field("top") String top);

    /**
     * This and the next method post to the same analysis endpoint with no body and the same return
     * type, so the two build identical requests.
     */
    @POST("pro/propertyStatistics/showPropertyStatistics/queryProComQuaAnalyse.htm")
    Call<VitoJsonTemplateBean<ArrayList<SystemServiceBean>>> checkPropertyStatistics();

    @POST("pro/propertyStatistics/showPropertyStatistics/queryProComQuaAnalyse.htm")
    Call<VitoJsonTemplateBean<ArrayList<SystemServiceBean>>> checkPropertyCpmpany();

    //monitor接口
    @POST("base/monitor/systemMonitor/getAllMonitor.htm")
    Call<VitoJsonTemplateBean<SystemData>> checkMySystemManage();

    /**
     * Form-encoded because it carries a top limit, while the next method posts to a sibling
     * service-data endpoint with no fields and so has no FormUrlEncoded annotation.
     */
    @FormUrlEncoded
    @POST("pro/propertyStatistics/showPropertyStatistics/queryCommercePlatformDate.htm")
    Call<VitoJsonTemplateBean<ArrayList<SystemServiceBean>>> checkMyElectricityRank(@Field("top") String top);

    @POST("pro/propertyStatistics/showPropertyStatistics/queryCommerceServiceData.htm")
    Call<VitoJsonTemplateBean<ArrayList<SystemServiceBean>>> checkMyElectricity();
}
