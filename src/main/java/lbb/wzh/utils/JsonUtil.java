/*
 * Converts JSON text from the server into the app's data objects, with one static converter per
 * target type and two generic Gson helpers that work for any class. Each converter first parses
 * its input as a JSON array. It then either maps every element, in order, to a new object, or
 * reads only element 0 into a single object, copying each field with getString under a fixed key.
 * Many converters join photo file names onto a relative folder path or an absolute base URL, so
 * the stored value already points at a folder or server location. No state is shared between
 * calls. On a JSONException a converter stops and returns whatever it had built, and it never
 * returns null; the Gson helpers return null when they fail.
 */
package lbb.wzh.utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lbb.wzh.data.persitence.ActivityInfo;
import lbb.wzh.data.persitence.AgencyInfo;
import lbb.wzh.data.persitence.BuyVIPInfo;
import lbb.wzh.data.persitence.CarBrandModelInfo;
import lbb.wzh.data.persitence.CarModelInfo;
import lbb.wzh.data.persitence.CashChangeRecordInfo;
import lbb.wzh.data.persitence.ContactInfo;
import lbb.wzh.data.persitence.CouponInfo;
import lbb.wzh.data.persitence.DynamicAroundInfo;
import lbb.wzh.data.persitence.DynamicLastedInfo;
import lbb.wzh.data.persitence.FansInfo;
import lbb.wzh.data.persitence.FollowInfo;
import lbb.wzh.data.persitence.FoundContentCollectInfo;
import lbb.wzh.data.persitence.FoundContentCommitInfo;
import lbb.wzh.data.persitence.FoundContentInfo;
import lbb.wzh.data.persitence.FoundDynamicInfoDetail;
import lbb.wzh.data.persitence.FoundDynamicPhotoInfo;
import lbb.wzh.data.persitence.FoundInfo;
import lbb.wzh.data.persitence.InsuranceInfo;
import lbb.wzh.data.persitence.InsuranceInfoBean;
import lbb.wzh.data.persitence.MainInfo;
import lbb.wzh.data.persitence.MortgageInfo;
import lbb.wzh.data.persitence.NewOrderInfo;
import lbb.wzh.data.persitence.NoticeInfoBean;
import lbb.wzh.data.persitence.OrderComplainInfo;
import lbb.wzh.data.persitence.OrderDetailInfo;
import lbb.wzh.data.persitence.OrderExpenseInfo;
import lbb.wzh.data.persitence.OrderShortInfo;
import lbb.wzh.data.persitence.OwnerInfo;
import lbb.wzh.data.persitence.ServiceContentInfo;
import lbb.wzh.data.persitence.ServiceInfo;
import lbb.wzh.data.persitence.ShopCollectInfoBean;
import lbb.wzh.data.persitence.ShopCommitInfo;
import lbb.wzh.data.persitence.ShopDetailServiceInfo;
import lbb.wzh.data.persitence.ShopInfo;
import lbb.wzh.data.persitence.ShopInfoMore;
import lbb.wzh.data.persitence.ShopInfoShort;
import lbb.wzh.data.persitence.ShopPhotoInfo;
import lbb.wzh.data.persitence.ShopServiceInfo;
import lbb.wzh.data.persitence.SpreadInfo;
import lbb.wzh.data.persitence.SpreadUserInfo;
import lbb.wzh.data.persitence.TechnicianInfo;
import lbb.wzh.data.persitence.UserCarInfo;
import lbb.wzh.data.persitence.UserCashWithdrawRecordInfo;
import lbb.wzh.data.persitence.UserDynamicInfo;
import lbb.wzh.data.persitence.UserSocialInfoBean;
import lbb.wzh.data.persitence.UserWithdrawInfo;
import lbb.wzh.data.persitence.VersionInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields. Each method creates fresh objects on every call and shares nothing with the
 * others, so they can be called in any order.
 */
public class JsonUtil {

	/**
	 * Json转换为CarBrandModelInfo对象列表
	 * 
	 * @param result
	 * @return CarBrandModelInfo
	 */
	public static List<CarBrandModelInfo> JsonToCarBrandModelInfoList(
			String result) {
		// Created before the try block, so the method returns this list, empty or partly filled,
		// whenever a JSONException ends parsing; callers never receive null.
		List<CarBrandModelInfo> carBrandModelInfoList = new ArrayList<CarBrandModelInfo>();
		try {
			// new JSONArray throws JSONException for text that is not a JSON array, such as a
			// single object or plain error text; the result is then an empty list.
			JSONArray jsonArray = new JSONArray(result);
			for (int j = 0; j < jsonArray.length(); j++) {
				CarBrandModelInfo carBrandModelInfo = new CarBrandModelInfo();
				// Elements are read in array order, so the result keeps the server's ordering of
				// brands.
				JSONObject jsonObject = jsonArray.getJSONObject(j);
				carBrandModelInfo.setCarBrandLogo(jsonObject
						.getString("carBrandLogo"));
				carBrandModelInfo.setCarBrandName(jsonObject
						.getString("carBrandName"));
				// The nested model list is fetched as text and parsed again as its own array. Each
				// brand element must therefore carry carModelInfoList with a string form that
				// parses as a JSON array; otherwise the exception drops this brand and every brand
				// after it.
				String carModelString = jsonObject
						.getString("carModelInfoList");
				List<CarModelInfo> carModelInfoList = new ArrayList<CarModelInfo>();
				JSONArray carModeljsonArray = new JSONArray(carModelString);

				// Only carModelName is copied for each model. A brand whose nested array is empty
				// still gets an empty, non-null model list.
				for (int i = 0; i < carModeljsonArray.length(); i++) {
					JSONObject carModelJsonObject = carModeljsonArray
							.getJSONObject(i);
					CarModelInfo carModelInfo = new CarModelInfo();
					carModelInfo.setCarModelName(carModelJsonObject
							.getString("carModelName"));
					carModelInfoList.add(carModelInfo);
				}
				carBrandModelInfo.setCarModelInfoList(carModelInfoList);
				// The brand is added only after all its models are read, so a failure inside the
				// inner loop never leaves a half-filled brand in the result.
				carBrandModelInfoList.add(carBrandModelInfo);
			}
		} catch (JSONException e) {

		}
		return carBrandModelInfoList;
	}

	/**
	 * Json转换为InsuranceInfo对象列表
	 * 
	 * @param result
	 * @return InsuranceInfo
	 */
	public static List<InsuranceInfo> JsonToInsuranceDetailInfoList(
			String result) {
		// Each element must supply all seventeen keys read below. getString throws when a key is
		// absent, which abandons that element and every later one while keeping the earlier ones.
		List<InsuranceInfo> insuranceInfoList = new ArrayList<InsuranceInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				InsuranceInfo insuranceInfo = new InsuranceInfo();
				insuranceInfo.setInsuranceCompany(jsonObject
						.getString("insuranceCompany"));
				insuranceInfo.setInsuranceType(jsonObject
						.getString("insuranceType"));
				insuranceInfo.setCarBrand(jsonObject.getString("carBrand"));
				insuranceInfo.setCarNumb(jsonObject.getString("carNumb"));
				insuranceInfo.setPositiveIdentityCard(jsonObject
						.getString("positiveIdentityCard"));
				insuranceInfo.setNegativeIdentityCard(jsonObject
						.getString("negativeIdentityCard"));
				insuranceInfo.setDrivingLicenseFront(jsonObject
						.getString("drivingLicenseFront"));
				insuranceInfo.setDrivingLicenseBack(jsonObject
						.getString("drivingLicenseBack"));
				insuranceInfo.setContactName(jsonObject
						.getString("contactName"));
				insuranceInfo.setContactTel(jsonObject.getString("contactTel"));
				insuranceInfo.setContactAddress(jsonObject
						.getString("contactAddress"));
				insuranceInfo.setValidatyTime(jsonObject
						.getString("validatyTime"));
				insuranceInfo.setInsuranceTime(jsonObject
						.getString("insuranceTime"));
				insuranceInfo.setInsuranceTotal(jsonObject
						.getString("insuranceTotal"));
				insuranceInfo.setInsuranceNumb(jsonObject
						.getString("insuranceNumb"));
				insuranceInfo.setInsuranceStatus(jsonObject
						.getString("insuranceStatus"));
				insuranceInfo.setFailReason(jsonObject.getString("failReason"));
				// Added only after every field is set, so the list holds complete records only.
				// For example, if the third of five elements lacks failReason, the result has two
				// entries.
				insuranceInfoList.add(insuranceInfo);
			}
		} catch (JSONException e) {

		}
		return insuranceInfoList;
	}

	/**
	 * Json转换为OrderComplainInfo对象列表
	 * 
	 * @param result
	 * @return OrderComplainInfo
	 */
	public static List<OrderComplainInfo> JsonToOrderComplainInfoList(
			String result) {
		// Reads complainContent, dealStatus, subTime and complainRemark from each element. If any
		// element lacks one of them, that element and all later ones are dropped.
		List<OrderComplainInfo> orderComplainInfoList = new ArrayList<OrderComplainInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				OrderComplainInfo orderComplainInfo = new OrderComplainInfo();
				orderComplainInfo.setComplainContent(jsonObject
						.getString("complainContent"));
				orderComplainInfo.setDealStatus(jsonObject
						.getString("dealStatus"));
				orderComplainInfo.setSubTime(jsonObject.getString("subTime"));
				orderComplainInfo.setComplainRemark(jsonObject
						.getString("complainRemark"));
				orderComplainInfo.setComplainRemark(jsonObject
						.getString("complainRemark"));
				orderComplainInfoList.add(orderComplainInfo);
			}
		} catch (JSONException e) {

		}
		return orderComplainInfoList;
	}

	/**
	 * Json转换为MortgageInfo对象列表
	 * 
	 * @param result
	 * @return MortgageInfo
	 */
	public static List<MortgageInfo> JsonToMortgageInfoList(String result) {
		// Copies seven string fields per element exactly as sent. Nothing is converted or
		// prefixed, so amounts and statuses stay as the server's text.
		List<MortgageInfo> mortgageInfoList = new ArrayList<MortgageInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				MortgageInfo mortgageInfo = new MortgageInfo();
				mortgageInfo.setCarBrand(jsonObject.getString("carBrand"));
				mortgageInfo.setMortgageMoney(jsonObject
						.getString("mortgageMoney"));
				mortgageInfo.setMortgageRemark(jsonObject
						.getString("mortgageRemark"));
				mortgageInfo.setContactName(jsonObject
						.getString("contactName"));
				mortgageInfo.setContactTel(jsonObject.getString("contactTel"));
				mortgageInfo.setContactAddress(jsonObject
						.getString("contactAddress"));
				mortgageInfo.setMortgageStatus(jsonObject
						.getString("mortgageStatus"));
				mortgageInfoList.add(mortgageInfo);
			}
		} catch (JSONException e) {

		}
		return mortgageInfoList;
	}

	/**
	 * Json转换为TechnicianInfo对象列表
	 * 
	 * @param result
	 * @return TechnicianInfo
	 */
	public static List<TechnicianInfo> JsonToTechnicianInfoList(String result) {
		// Same list pattern as above: the list is returned partly filled if any element lacks one
		// of the seven keys.
		List<TechnicianInfo> technicianInfoList = new ArrayList<TechnicianInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				TechnicianInfo technicianInfo = new TechnicianInfo();
				// The logo file name is appended to a fixed absolute base URL for technician
				// photos, so a value such as t1.png becomes that base followed by t1.png. The
				// other six fields are copied as text.
				technicianInfo.setTechnicianLogo("http://www.carcare.example/photo/technician_logo_photo/"
						+ jsonObject.getString("technicianLogo"));
				technicianInfo.setTechnicianName(jsonObject
						.getString("technicianName"));
				technicianInfo.setTechnicianTel(jsonObject
						.getString("technicianTel"));
				technicianInfo.setTechnicianAge(jsonObject
						.getString("technicianAge"));
				technicianInfo
						.setWorkYear(jsonObject.getString("workYear"));
				technicianInfo.setCommitScore(jsonObject
						.getString("commitScore"));
				technicianInfo.setTechnicianBrief(jsonObject
						.getString("technicianBrief"));
				technicianInfoList.add(technicianInfo);
			}
		} catch (JSONException e) {

		}
		return technicianInfoList;
	}

	/**
	 * Json转换为AgencyInfo对象列表
	 * 
	 * @param result
	 * @return AgencyInfo
	 */
	public static List<AgencyInfo> JsonToAgencyInfoList(String result) {
		// Seven text fields per element, none prefixed. A missing key ends parsing and returns the
		// agencies read so far.
		List<AgencyInfo> agencyInfoList = new ArrayList<AgencyInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				AgencyInfo agencyInfo = new AgencyInfo();
				agencyInfo.setServiceType(jsonObject.getString("serviceType"));
				agencyInfo.setServiceContent(jsonObject
						.getString("serviceContent"));
				agencyInfo
						.setAgencyRemark(jsonObject.getString("agencyRemark"));
				agencyInfo.setContactName(jsonObject
						.getString("contactName"));
				agencyInfo.setContactTel(jsonObject.getString("contactTel"));
				agencyInfo.setContactAddress(jsonObject
						.getString("contactAddress"));
				agencyInfo
						.setAgencyStatus(jsonObject.getString("agencyStatus"));
				agencyInfoList.add(agencyInfo);
			}
		} catch (JSONException e) {

		}
		return agencyInfoList;
	}

	/**
	 * Json转换为NewOrderInfo对象
	 * 
	 * @param result
	 * @return NewOrderInfo
	 */
	public static NewOrderInfo JsonToNewOrderInfo(String result) {
		// Single-object converter: only element 0 of the array is read, and any further elements
		// are ignored.
		NewOrderInfo newOrderInfo = new NewOrderInfo();
		try {
			JSONArray jsonArray = new JSONArray(result);
			// An empty array makes getJSONObject(0) throw, so the caller gets a NewOrderInfo on
			// which none of the setters below was called, rather than null.
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			newOrderInfo.setCarBrand(jsonObject.getString("carBrand"));
			newOrderInfo.setCarNumb(jsonObject.getString("carNumb"));
			newOrderInfo.setUserTel(jsonObject.getString("userTel"));
			newOrderInfo.setUserGrade(jsonObject.getString("userGrade"));
			newOrderInfo.setOrderNumb(jsonObject.getString("orderNumb"));
		} catch (JSONException e) {

		}
		return newOrderInfo;
	}

	/**
	 * Json转换为foundContentCollectInfo对象列表
	 * 
	 * @param result
	 * @param collectFlag
	 * @return foundContentCollectInfo
	 */
	public static List<FoundContentCollectInfo> JsonToFoundContentCollectInfoList(
			String result, String collectFlag) {
		// Each element needs six fixed keys plus foundContentPhoto whenever collectFlag matches
		// one of the four codes below.
		List<FoundContentCollectInfo> foundContentCollectInfoList = new ArrayList<FoundContentCollectInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				FoundContentCollectInfo foundContentCollectInfo = new FoundContentCollectInfo();
				foundContentCollectInfo.setFoundContentId(jsonObject
						.getString("foundContentId"));
				foundContentCollectInfo.setContentTheme(jsonObject
						.getString("contentTheme"));
				foundContentCollectInfo.setContentUrl(jsonObject
						.getString("contentUrl"));
				foundContentCollectInfo.setContentShareUrl(jsonObject
						.getString("contentShareUrl"));
				foundContentCollectInfo.setCommitTotal(jsonObject
						.getString("commitTotal"));
				foundContentCollectInfo.setCollectTotal(jsonObject
						.getString("collectTotal"));
				// collectFlag chooses the photo folder prefix from four fixed codes. For example,
				// flag 38002 with photo p.jpg stores photo/found_drivingskill_photo/p.jpg. Any
				// other flag leaves the photo setter uncalled but still fills the other fields.
				// collectFlag must not be null: equals would throw a NullPointerException, which
				// the JSONException handler does not catch.
				if (collectFlag.equals("38001")) {
					foundContentCollectInfo.setFoundContentPhoto("photo/found_commonsense_photo/"
							+ jsonObject.getString("foundContentPhoto"));
				}
				if (collectFlag.equals("38002")) {
					foundContentCollectInfo.setFoundContentPhoto("photo/found_drivingskill_photo/"
							+ jsonObject.getString("foundContentPhoto"));
				}
				if (collectFlag.equals("38003")) {
					foundContentCollectInfo.setFoundContentPhoto("photo/found_news_photo/"
							+ jsonObject.getString("foundContentPhoto"));
				}
				if (collectFlag.equals("38004")) {
					foundContentCollectInfo.setFoundContentPhoto("photo/found_encyclopedia_photo/"
							+ jsonObject.getString("foundContentPhoto"));
				}
				// The codes are compared with separate ifs, but no two are equal, so at most one
				// prefix is applied before the item is added.
				foundContentCollectInfoList.add(foundContentCollectInfo);
			}
		} catch (JSONException e) {

		}
		return foundContentCollectInfoList;
	}

	/**
	 * Json转换为CouponInfo对象列表
	 * 
	 * @param result
	 * @return CouponInfo
	 */
	public static List<CouponInfo> JsonToCouponInfoList(String result) {
		// Seven text fields per coupon, with no prefixes. A missing key ends parsing and keeps the
		// earlier coupons.
		List<CouponInfo> couponInfoList = new ArrayList<CouponInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				CouponInfo couponInfo = new CouponInfo();
				couponInfo.setCouponId(jsonObject.getString("couponId"));
				couponInfo.setCouponTheme(jsonObject.getString("couponTheme"));
				couponInfo.setCouponType(jsonObject.getString("couponType"));
				couponInfo.setCouponCondition(jsonObject
						.getString("couponCondition"));
				couponInfo.setCouponMoney(jsonObject.getString("couponMoney"));
				// The value comes from the JSON key couponDeadline, and that key is what the
				// server must send.
				couponInfo.setCouponDealline(jsonObject
						.getString("couponDeadline"));
				couponInfo.setCouponServiceType(jsonObject
						.getString("couponServiceType"));
				couponInfoList.add(couponInfo);
			}
		} catch (JSONException e) {

		}
		return couponInfoList;
	}

	/**
	 * Json转换为FansInfo对象列表
	 * 
	 * @param result
	 * @return FansInfo
	 */
	public static List<FansInfo> JsonToFansInfoList(String result) {
		// Reads the same six keys as JsonToFollowInfoList, followFlag included, but builds
		// FansInfo objects. The two converters differ only in result type.
		List<FansInfo> fansInfoList = new ArrayList<FansInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				FansInfo fansInfo = new FansInfo();
				fansInfo.setUserId(jsonObject.getString("userId"));
				fansInfo.setUserNickname(jsonObject.getString("userNickname"));
				fansInfo.setUserLogo(jsonObject.getString("userLogo"));
				fansInfo.setUserFeeling(jsonObject.getString("userFeeling"));
				fansInfo.setVipType(jsonObject.getString("vipType"));
				fansInfo.setFollowFlag(jsonObject.getString("followFlag"));
				fansInfoList.add(fansInfo);
			}
		} catch (JSONException e) {

		}
		return fansInfoList;
	}

	/**
	 * Json转换为FollowInfo对象列表
	 * 
	 * @param result
	 * @return FollowInfo
	 */
	public static List<FollowInfo> JsonToFollowInfoList(String result) {
		// Mirror of the fans converter with FollowInfo as the result type. userLogo is stored
		// unprefixed.
		List<FollowInfo> followInfoList = new ArrayList<FollowInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				FollowInfo followInfo = new FollowInfo();
				followInfo.setUserId(jsonObject.getString("userId"));
				followInfo.setUserNickname(jsonObject.getString("userNickname"));
				followInfo.setUserLogo(jsonObject.getString("userLogo"));
				followInfo.setUserFeeling(jsonObject.getString("userFeeling"));
				followInfo.setVipType(jsonObject.getString("vipType"));
				followInfo.setFollowFlag(jsonObject.getString("followFlag"));
				followInfoList.add(followInfo);
			}
		} catch (JSONException e) {

		}
		return followInfoList;
	}

	/**
	 * Json转换为DynamicLastedInfo对象列表
	 * 
	 * @param result
	 * @return DynamicLastedInfo
	 */
	public static List<DynamicLastedInfo> JsonToDynamicLastedInfo(String result) {
		// Reads thirteen keys per element. userLogo and dynamicPhoto are stored exactly as sent,
		// with no base URL, unlike the dynamic detail converter below.
		List<DynamicLastedInfo> dynamicLastedInfoList = new ArrayList<DynamicLastedInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				DynamicLastedInfo dynamicLastedInfo = new DynamicLastedInfo();
				dynamicLastedInfo.setDynamicId(jsonObject
						.getString("dynamicId"));
				dynamicLastedInfo.setUserId(jsonObject.getString("userId"));
				dynamicLastedInfo.setUserLogo(jsonObject.getString("userLogo"));
				dynamicLastedInfo.setUserNickname(jsonObject
						.getString("userNickname"));
				dynamicLastedInfo.setVipType(jsonObject.getString("vipType"));
				dynamicLastedInfo.setDynamicContent(jsonObject
						.getString("dynamicContent"));
				dynamicLastedInfo.setRealseTime(jsonObject
						.getString("realseTime"));
				dynamicLastedInfo.setDynamicPhoto(jsonObject
						.getString("dynamicPhoto"));
				dynamicLastedInfo.setDynamicPhotoSum(jsonObject
						.getString("dynamicPhotoSum"));
				dynamicLastedInfo.setPraiseTotal(jsonObject
						.getString("praiseTotal"));
				dynamicLastedInfo.setViewTotal(jsonObject
						.getString("viewTotal"));
				dynamicLastedInfo.setCommitTotal(jsonObject
						.getString("commitTotal"));
				dynamicLastedInfo.setUserFollowFlag(jsonObject
						.getString("userFollowFlag"));
				dynamicLastedInfoList.add(dynamicLastedInfo);
			}
		} catch (JSONException e) {

		}
		return dynamicLastedInfoList;
	}

	/**
	 * Json转换为UserDynamicInfo对象列表
	 * 
	 * @param result
	 * @return UserDynamicInfo
	 */
	public static List<UserDynamicInfo> JsonToUserDynamicInfo(String result) {
		// Same keys as JsonToDynamicLastedInfo except userFollowFlag, which is neither read nor
		// required here, so twelve keys per element.
		List<UserDynamicInfo> userDynamicInfoList = new ArrayList<UserDynamicInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				UserDynamicInfo userDynamicInfo = new UserDynamicInfo();
				userDynamicInfo.setDynamicId(jsonObject.getString("dynamicId"));
				userDynamicInfo.setUserId(jsonObject.getString("userId"));
				userDynamicInfo.setUserLogo(jsonObject.getString("userLogo"));
				userDynamicInfo.setUserNickname(jsonObject
						.getString("userNickname"));
				userDynamicInfo.setVipType(jsonObject.getString("vipType"));
				userDynamicInfo.setDynamicContent(jsonObject
						.getString("dynamicContent"));
				userDynamicInfo.setRealseTime(jsonObject
						.getString("realseTime"));
				userDynamicInfo.setDynamicPhoto(jsonObject
						.getString("dynamicPhoto"));
				userDynamicInfo.setDynamicPhotoSum(jsonObject
						.getString("dynamicPhotoSum"));
				userDynamicInfo.setPraiseTotal(jsonObject
						.getString("praiseTotal"));
				userDynamicInfo.setViewTotal(jsonObject.getString("viewTotal"));
				userDynamicInfo.setCommitTotal(jsonObject
						.getString("commitTotal"));
				userDynamicInfoList.add(userDynamicInfo);
			}
		} catch (JSONException e) {

		}
		return userDynamicInfoList;
	}

	/**
	 * Json转换为DynamicAroundInfo对象列表
	 * 
	 * @param result
	 * @return DynamicAroundInfo
	 */
	public static List<DynamicAroundInfo> JsonToDynamicAroundInfoList(
			String result) {
		// Reads locationAddress in place of the content, release time, view and comment fields,
		// for ten keys in total, none of them prefixed.
		List<DynamicAroundInfo> dynamicAroundInfoList = new ArrayList<DynamicAroundInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				DynamicAroundInfo dynamicAroundInfo = new DynamicAroundInfo();
				dynamicAroundInfo.setDynamicId(jsonObject
						.getString("dynamicId"));
				dynamicAroundInfo.setUserId(jsonObject.getString("userId"));
				dynamicAroundInfo.setUserLogo(jsonObject.getString("userLogo"));
				dynamicAroundInfo.setUserNickname(jsonObject
						.getString("userNickname"));
				dynamicAroundInfo.setVipType(jsonObject.getString("vipType"));
				dynamicAroundInfo.setLocationAddress(jsonObject
						.getString("locationAddress"));
				dynamicAroundInfo.setDynamicPhoto(jsonObject
						.getString("dynamicPhoto"));
				dynamicAroundInfo.setDynamicPhotoSum(jsonObject
						.getString("dynamicPhotoSum"));
				dynamicAroundInfo.setPraiseTotal(jsonObject
						.getString("praiseTotal"));
				dynamicAroundInfo.setUserFollowFlag(jsonObject
						.getString("userFollowFlag"));
				dynamicAroundInfoList.add(dynamicAroundInfo);
			}
		} catch (JSONException e) {

		}
		return dynamicAroundInfoList;
	}

	/**
	 * Json转换为UserSocialInfoBean对象
	 * 
	 * @param result
	 * @return UserSocialInfoBean
	 */
	public static UserSocialInfoBean JsonToUserSocialInfoBean(String result) {
		// Element 0 only. The setters run in order, so if a key such as userQQ is missing, the
		// fields before it are filled and userOftenPlace and every later field stay unset in the
		// returned bean.
		UserSocialInfoBean userSocialInfoBean = new UserSocialInfoBean();
		try {
			JSONArray jsonArray = new JSONArray(result);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			userSocialInfoBean.setUserId(jsonObject.getString("userId"));
			userSocialInfoBean
					.setUserNickname(jsonObject.getString("userNickname"));
			userSocialInfoBean.setUserLogo(jsonObject.getString("userLogo"));
			userSocialInfoBean.setUserLogoBg(jsonObject.getString("userLogoBg"));
			userSocialInfoBean
					.setUserFeeling(jsonObject.getString("userFeeling"));
			userSocialInfoBean.setUserSex(jsonObject.getString("userSex"));
			userSocialInfoBean
					.setUserBirthday(jsonObject.getString("userBirthday"));
			userSocialInfoBean
					.setUserEmotion(jsonObject.getString("userEmotion"));
			userSocialInfoBean.setUserJob(jsonObject.getString("userJob"));
			userSocialInfoBean.setUserInterest(jsonObject
					.getString("userInterest"));
			userSocialInfoBean.setUserSchool(jsonObject.getString("userSchool"));
			userSocialInfoBean.setUserWX(jsonObject.getString("userWX"));
			userSocialInfoBean.setUserQQ(jsonObject.getString("userQQ"));
			userSocialInfoBean.setUserOftenPlace(jsonObject
					.getString("userOftenPlace"));
			userSocialInfoBean.setUserDriving(jsonObject
					.getString("userDriving"));
			userSocialInfoBean.setUserFollow(jsonObject.getString("userFollow"));
			userSocialInfoBean.setUserFans(jsonObject.getString("userFans"));
			userSocialInfoBean.setUserDynamic(jsonObject
					.getString("userDynamic"));
		} catch (JSONException e) {

		}
		return userSocialInfoBean;
	}

	/**
	 * Json转换为UserWithdrawInfo对象
	 * 
	 * @param result
	 * @return UserWithdrawInfo
	 */
	public static UserWithdrawInfo JsonToUserWithdrawInfo(String result) {
		// Reads three keys from element 0. The key here is mycash with a lower-case c, while the
		// owner converter reads myCash. JSON keys are case-sensitive, so each converter needs its
		// own spelling.
		UserWithdrawInfo userWithdrawInfo = new UserWithdrawInfo();
		try {
			JSONArray jsonArray = new JSONArray(result);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			userWithdrawInfo.setMycash(jsonObject.getString("mycash"));
			userWithdrawInfo.setWithdrawTimes(jsonObject
					.getString("withdrawTimes"));
			userWithdrawInfo.setWithdrawTotal(jsonObject
					.getString("withdrawTotal"));
		} catch (JSONException e) {

		}
		return userWithdrawInfo;
	}

	/**
	 * Json转换为SpreadInfo对象
	 * 
	 * @param result
	 * @return SpreadInfo
	 */
	public static SpreadInfo JsonToSpreadInfo(String result) {
		// Seven text fields from element 0. The cash values and the notice and activity flags are
		// not converted from text.
		SpreadInfo spreadInfo = new SpreadInfo();
		try {
			JSONArray jsonArray = new JSONArray(result);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			spreadInfo.setSpreadCash(jsonObject.getString("spreadCash"));
			spreadInfo.setTodaySpreadCash(jsonObject
					.getString("todaySpreadCash"));
			spreadInfo.setTodaySpreadUserSum(jsonObject
					.getString("todaySpreadUserSum"));
			spreadInfo.setUserTel(jsonObject.getString("userTel"));
			spreadInfo.setRefreshTime(jsonObject.getString("refreshTime"));
			spreadInfo.setNoticeFlag(jsonObject.getString("noticeFlag"));
			spreadInfo.setActivityFlag(jsonObject.getString("activityFlag"));
		} catch (JSONException e) {

		}
		return spreadInfo;
	}

	/**
	 * Json转换为VersionInfo对象
	 * 
	 * @param result
	 * @return VersionInfo
	 */
	public static VersionInfo JsonToVersionInfo(String result) {
		// Reads the same three serviceVersion keys that JsonToMainInfo reads. The version code
		// stays a string.
		VersionInfo versionInfo = new VersionInfo();
		try {
			JSONArray jsonArray = new JSONArray(result);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			versionInfo.setServiceVersionCode(jsonObject
					.getString("serviceVersionCode"));
			versionInfo.setServiceVersionName(jsonObject
					.getString("serviceVersionName"));
			versionInfo.setServiceVersionDescribe(jsonObject
					.getString("serviceVersionDescribe"));
		} catch (JSONException e) {

		}
		return versionInfo;
	}

	/**
	 * Json转换为MainInfo对象
	 * 
	 * @param result
	 * @return MainInfo
	 */
	public static MainInfo JsonToMainInfo(String result) {
		// Element 0 holds the version fields, one activity, a notice flag, and a nested two-level
		// service tree. Scalars are set first, so they survive a failure in the tree.
		MainInfo mainInfo = new MainInfo();
		try {
			JSONArray jsonArray = new JSONArray(result);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			mainInfo.setServiceVersionCode(jsonObject
					.getString("serviceVersionCode"));
			mainInfo.setServiceVersionName(jsonObject
					.getString("serviceVersionName"));
			mainInfo.setServiceVersionDescribe(jsonObject
					.getString("serviceVersionDescribe"));
			mainInfo.setActivityId(jsonObject.getString("activityId"));
			mainInfo.setActivityTheme(jsonObject.getString("activityTheme"));
			// Only the activity photo gets a prefix: the relative folder
			// photo/user_activity_photo/, the same one the activity list converter uses. For
			// example, a.jpg becomes photo/user_activity_photo/a.jpg.
			mainInfo.setActivityPhoto("photo/user_activity_photo/"
					+ jsonObject.getString("activityPhoto"));
			mainInfo.setActivityUrl(jsonObject.getString("activityUrl"));
			mainInfo.setShareUrl(jsonObject.getString("shareUrl"));
			mainInfo.setNoticeFlag(jsonObject.getString("noticeFlag"));

			// The service tree has two levels, service types each holding a list of service
			// contents. Both levels are fetched as text and parsed again as arrays.
			String serviceInfoString = jsonObject.getString("serviceInfoList");
			List<ServiceInfo> serviceInfoList = new ArrayList<ServiceInfo>();
			// Parsing is skipped only when the text is exactly []. Any other text, including an
			// empty array written with spaces, goes through the parser, which gives zero elements
			// for an empty array anyway.
			if (!serviceInfoString.equals("[]")) {
				JSONArray jsonArrayServiceType = new JSONArray(
						serviceInfoString);
				for (int i = 0; i < jsonArrayServiceType.length(); i++) {
					JSONObject jsonObjectServiceType = jsonArrayServiceType
							.getJSONObject(i);
					ServiceInfo serviceInfo = new ServiceInfo();
					serviceInfo.setServiceTypeName(jsonObjectServiceType
							.getString("serviceTypeName"));
					String serviceContentInfoString = jsonObjectServiceType
							.getString("serviceContentInfoList");
					// A fresh content list per service type, so contents never leak from one type
					// into the next.
					List<ServiceContentInfo> ServiceContentInfoList = new ArrayList<ServiceContentInfo>();
					JSONArray jsonArrayServiceContent = new JSONArray(
							serviceContentInfoString);
					for (int j = 0; j < jsonArrayServiceContent.length(); j++) {
						JSONObject jsonObjectServiceContent = jsonArrayServiceContent
								.getJSONObject(j);
						ServiceContentInfo serviceContentInfo = new ServiceContentInfo();
						serviceContentInfo
								.setServiceContentId(jsonObjectServiceContent
										.getString("serviceContentId"));
						serviceContentInfo
								.setServiceContentName(jsonObjectServiceContent
										.getString("serviceContentName"));
						ServiceContentInfoList.add(serviceContentInfo);
					}
					serviceInfo.setServiceContentInfoList(ServiceContentInfoList);
					// A service type is added only after all its contents are read, so the list
					// never holds a half-read type.
					serviceInfoList.add(serviceInfo);
				}
			}
			// Reached only if every nested element parsed. On any failure the MainInfo keeps its
			// top-level fields, but setServiceInfoList is never called.
			mainInfo.setServiceInfoList(serviceInfoList);
		} catch (JSONException e) {

		}
		return mainInfo;
	}

	/**
	 * Json转换为OrderShortInfo对象列表
	 * 
	 * @param result
	 * @return OrderShortInfo
	 */
	public static List<OrderShortInfo> JsonToOrderShortInfoList(String result) {
		// Eight text fields per order. Only the logo is prefixed, and orders keep the server's
		// array order.
		List<OrderShortInfo> OrderShortInfoList = new ArrayList<OrderShortInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				OrderShortInfo orderShortInfo = new OrderShortInfo();
				orderShortInfo.setOrderNumb(jsonObject.getString("orderNumb"));
				// orderLogo is joined to the absolute shop photo base URL, the same base used for
				// shop logos in the shop converters.
				orderShortInfo.setOrderLogo("http://www.carcare.example/photo/shop_photo/"
						+ jsonObject.getString("orderLogo"));
				orderShortInfo.setShopId(jsonObject.getString("shopId"));
				orderShortInfo.setShopName(jsonObject.getString("shopName"));
				orderShortInfo.setServiceContent(jsonObject
						.getString("serviceContent"));
				orderShortInfo.setOrderTime(jsonObject.getString("orderTime"));
				orderShortInfo.setOrderStatus(jsonObject
						.getString("orderStatus"));
				orderShortInfo.setOrderTotal(jsonObject.getString("orderTotal"));
				OrderShortInfoList.add(orderShortInfo);
			}
		} catch (JSONException e) {

		}
		return OrderShortInfoList;
	}

	/**
	 * Json转换为ShopCommitInfo对象列表
	 * 
	 * @param result
	 * @return ShopCommitInfo
	 */
	public static List<ShopCommitInfo> JsonToShopCommitInfoList(String result) {
		// Nine keys per comment. The key serviceContet is read exactly as spelled, so the server
		// must use that spelling.
		List<ShopCommitInfo> shopCommitInfoList = new ArrayList<ShopCommitInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ShopCommitInfo shopCommitInfo = new ShopCommitInfo();
				shopCommitInfo.setCarNumb(jsonObject.getString("carNumb"));
				shopCommitInfo.setCarBrand(jsonObject.getString("carBrand"));
				shopCommitInfo.setUserGrade(jsonObject.getString("userGrade"));
				// Only userLogo is prefixed, with the absolute user logo base URL. The other
				// fields stay as text.
				shopCommitInfo.setUserLogo("http://www.carcare.example/photo/user_logo_photo/"
						+ jsonObject.getString("userLogo"));
				shopCommitInfo.setOrderCommitContent(jsonObject
						.getString("orderCommitContent"));
				shopCommitInfo.setOrderCommitTime(jsonObject
						.getString("orderCommitTime"));
				shopCommitInfo.setOrderTotal(jsonObject.getString("orderTotal"));
				shopCommitInfo.setOrderPay(jsonObject.getString("orderPay"));
				shopCommitInfo.setServiceContet(jsonObject
						.getString("serviceContet"));
				shopCommitInfoList.add(shopCommitInfo);
			}
		} catch (JSONException e) {

		}
		return shopCommitInfoList;
	}

	/**
	 * Json转换为activityInfo对象列表
	 * 
	 * @param result
	 * @return activityInfo
	 */
	public static List<ActivityInfo> JsonToActivityInfoList(String result) {
		// Five keys per activity. A missing key ends parsing and keeps the activities already
		// read.
		List<ActivityInfo> activityInfoList = new ArrayList<ActivityInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ActivityInfo activityInfo = new ActivityInfo();
				activityInfo.setActivityId(jsonObject.getString("activityId"));
				activityInfo.setActivityTheme(jsonObject
						.getString("activityTheme"));
				// The photo gets a relative folder prefix rather than an absolute URL, so the
				// stored value is a path such as photo/user_activity_photo/a.jpg.
				activityInfo.setActivityPhoto("photo/user_activity_photo/"
						+ jsonObject.getString("activityPhoto"));
				activityInfo.setActivityUrl(jsonObject.getString("activityUrl"));
				activityInfo.setShareUrl(jsonObject.getString("shareUrl"));
				activityInfoList.add(activityInfo);
			}
		} catch (JSONException e) {

		}
		return activityInfoList;
	}

	/**
	 * Json转换为foundDynamicInfoDetail对象
	 * 
	 * @param result
	 * @return foundDynamicInfoDetail
	 */
	public static FoundDynamicInfoDetail JsonToFoundDynamicInfoDetailList(
			String result) {
		// Reads element 0 only and returns a single detail object. Scalar fields come first, then
		// the nested photo list.
		FoundDynamicInfoDetail foundDynamicInfoDetail = new FoundDynamicInfoDetail();
		try {
			JSONArray jsonArray = new JSONArray(result);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			foundDynamicInfoDetail
					.setDynamicId(jsonObject.getString("dynamicId"));
			foundDynamicInfoDetail.setUserId(jsonObject.getString("userId"));
			// userLogo gets the absolute user logo base URL, unlike the dynamic list converters,
			// which store it unprefixed.
			foundDynamicInfoDetail.setUserLogo("http://www.carcare.example/photo/user_logo_photo/"
					+ jsonObject.getString("userLogo"));
			foundDynamicInfoDetail.setUserNickname(jsonObject
					.getString("userNickname"));
			foundDynamicInfoDetail.setVipType(jsonObject.getString("vipType"));
			foundDynamicInfoDetail.setRealseTime(jsonObject
					.getString("realseTime"));
			foundDynamicInfoDetail.setLocationAddress(jsonObject
					.getString("locationAddress"));
			foundDynamicInfoDetail.setDynamicContent(jsonObject
					.getString("dynamicContent"));
			foundDynamicInfoDetail.setPraiseTotal(jsonObject
					.getString("praiseTotal"));
			foundDynamicInfoDetail
					.setViewTotal(jsonObject.getString("viewTotal"));
			foundDynamicInfoDetail.setCommitTotal(jsonObject
					.getString("commitTotal"));
			foundDynamicInfoDetail.setUserFollowFlag(jsonObject
					.getString("userFollowFlag"));

			// The photo list is fetched as text and parsed again as an array. Each entry's
			// foundDynamicPhoto is joined to the absolute found-dynamic base URL.
			String foundDynamicPhotoInfoString = jsonObject
					.getString("foundDynamicPhotoInfo");
			List<FoundDynamicPhotoInfo> foundDynamicPhotoInfoList = new ArrayList<FoundDynamicPhotoInfo>();
			JSONArray jsonArray1 = new JSONArray(foundDynamicPhotoInfoString);
			for (int j = 0; j < jsonArray1.length(); j++) {
				JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
				FoundDynamicPhotoInfo foundDynamicPhotoInfo = new FoundDynamicPhotoInfo();
				foundDynamicPhotoInfo.setFoundDynamicPhoto("http://www.carcare.example/photo/found_dynamic_photo/"
						+ jsonObject1.getString("foundDynamicPhoto"));
				foundDynamicPhotoInfoList.add(foundDynamicPhotoInfo);
			}
			// Set after the loop, so a failing photo entry leaves the detail with no photo list at
			// all, although every scalar field above is already set.
			foundDynamicInfoDetail
					.setFoundDynamicPhotoInfo(foundDynamicPhotoInfoList);

		} catch (JSONException e) {

		}
		return foundDynamicInfoDetail;
	}

	/**
	 * Json转换为FoundContentCommitInfoList对象
	 * 
	 * @param result
	 * @return FoundContentCommitInfoList
	 */
	public static List<FoundContentCommitInfo> JsonToFoundContentCommitInfoList(
			String result) {
		// Six keys per comment. A missing key keeps the comments already read and drops the rest.
		List<FoundContentCommitInfo> foundContentCommitInfoList = new ArrayList<FoundContentCommitInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				FoundContentCommitInfo foundContentCommitInfo = new FoundContentCommitInfo();
				foundContentCommitInfo.setUserId(jsonObject.getString("userId"));
				foundContentCommitInfo.setUserNickname(jsonObject
						.getString("userNickname"));
				// userLogo is joined to the absolute user logo base URL. The other fields,
				// including commitTime, stay as text.
				foundContentCommitInfo.setUserLogo("http://www.carcare.example/photo/user_logo_photo/"
						+ jsonObject.getString("userLogo"));
				foundContentCommitInfo.setVipType(jsonObject
						.getString("vipType"));
				foundContentCommitInfo.setCommitTime(jsonObject
						.getString("commitTime"));
				foundContentCommitInfo.setCommitContent(jsonObject
						.getString("commitContent"));
				foundContentCommitInfoList.add(foundContentCommitInfo);
			}
		} catch (JSONException e) {

		}
		return foundContentCommitInfoList;
	}

	/**
	 * Json转换为FoundInfo对象
	 * 
	 * @param result
	 * @return FoundInfo
	 */
	public static FoundInfo JsonToFoundInfo(String result) {
		// Reads one flat object from element 0: two flags, four content sections with eight keys
		// each, then six dynamic photo and id pairs, for forty-six keys in total.
		FoundInfo foundInfo = new FoundInfo();
		try {
			JSONArray jsonArray = new JSONArray(result);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			foundInfo.setNoticeFlag(jsonObject.getString("noticeFlag"));
			foundInfo.setActivityFlag(jsonObject.getString("activityFlag"));
			// Each section photo gets its own relative folder prefix, such as
			// photo/found_news_photo/ for news. The setters run in order, so a missing key leaves
			// every later field unset.
			foundInfo.setFoundNewsPhoto("photo/found_news_photo/"
					+ jsonObject.getString("foundNewsPhoto"));
			foundInfo.setFoundNewsId(jsonObject.getString("foundNewsId"));
			foundInfo.setFoundNewsTheme(jsonObject.getString("foundNewsTheme"));
			foundInfo.setFoundNewsCollectFlag(jsonObject
					.getString("foundNewsCollectFlag"));
			foundInfo.setFoundNewsCollectTotal(jsonObject
					.getString("foundNewsCollectTotal"));
			foundInfo.setFoundNewsCommitTotal(jsonObject
					.getString("foundNewsCommitTotal"));
			foundInfo.setFoundNewsUrl(jsonObject.getString("foundNewsUrl"));
			foundInfo.setFoundNewsShareUrl(jsonObject
					.getString("foundNewsShareUrl"));
			foundInfo.setFoundDrivingSkillPhoto("photo/found_drivingskill_photo/"
					+ jsonObject.getString("foundDrivingSkillPhoto"));
			foundInfo.setFoundDrivingSkillId(jsonObject
					.getString("foundDrivingSkillId"));
			foundInfo.setFoundDrivingSkillTheme(jsonObject
					.getString("foundDrivingSkillTheme"));
			foundInfo.setFoundDrivingSkillCollectFlag(jsonObject
					.getString("foundDrivingSkillCollectFlag"));
			foundInfo.setFoundDrivingSkillCollectTotal(jsonObject
					.getString("foundDrivingSkillCollectTotal"));
			foundInfo.setFoundDrivingSkillCommitTotal(jsonObject
					.getString("foundDrivingSkillCommitTotal"));
			foundInfo.setFoundDrivingSkillUrl(jsonObject
					.getString("foundDrivingSkillUrl"));
			foundInfo.setFoundDrivingSkillShareUrl(jsonObject
					.getString("foundDrivingSkillShareUrl"));
			foundInfo.setFoundEncyclopediaPhoto("photo/found_encyclopedia_photo/"
					+ jsonObject.getString("foundEncyclopediaPhoto"));
			foundInfo.setFoundEncyclopediaId(jsonObject
					.getString("foundEncyclopediaId"));
			foundInfo.setFoundEncyclopediaTheme(jsonObject
					.getString("foundEncyclopediaTheme"));
			foundInfo.setFoundEncyclopediaCollectFlag(jsonObject
					.getString("foundEncyclopediaCollectFlag"));
			foundInfo.setFoundEncyclopediaCollectTotal(jsonObject
					.getString("foundEncyclopediaCollectTotal"));
			foundInfo.setFoundEncyclopediaCommitTotal(jsonObject
					.getString("foundEncyclopediaCommitTotal"));
			foundInfo.setFoundEncyclopediaUrl(jsonObject
					.getString("foundEncyclopediaUrl"));
			foundInfo.setFoundEncyclopediaShareUrl(jsonObject
					.getString("foundEncyclopediaShareUrl"));
			foundInfo.setFoundCommonSensePhoto("photo/found_commonsense_photo/"
					+ jsonObject.getString("foundCommonSensePhoto"));
			foundInfo.setFoundCommonSenseId(jsonObject
					.getString("foundCommonSenseId"));
			foundInfo.setFoundCommonSenseTheme(jsonObject
					.getString("foundCommonSenseTheme"));
			foundInfo.setFoundCommonSenseCollectFlag(jsonObject
					.getString("foundCommonSenseCollectFlag"));
			foundInfo.setFoundCommonSenseCollectTotal(jsonObject
					.getString("foundCommonSenseCollectTotal"));
			foundInfo.setFoundCommonSenseCommitTotal(jsonObject
					.getString("foundCommonSenseCommitTotal"));
			foundInfo
					.setFoundCommonSenseUrl(jsonObject
							.getString("foundCommonSenseUrl"));
			foundInfo.setFoundCommonSenseShareUrl(jsonObject
					.getString("foundCommonSenseShareUrl"));
			// The six dynamic slots are fixed. All twelve of their keys are required, and each
			// photo is joined to the absolute found-dynamic base URL, unlike the relative section
			// photos above.
			foundInfo.setFoundDynamicPhoto1("http://www.carcare.example/photo/found_dynamic_photo/"
					+ jsonObject.getString("foundDynamicPhoto1"));
			foundInfo.setFoundDynamicId1(jsonObject
					.getString("foundDynamicId1"));
			foundInfo.setFoundDynamicPhoto2("http://www.carcare.example/photo/found_dynamic_photo/"
					+ jsonObject.getString("foundDynamicPhoto2"));
			foundInfo.setFoundDynamicId2(jsonObject
					.getString("foundDynamicId2"));
			foundInfo.setFoundDynamicPhoto3("http://www.carcare.example/photo/found_dynamic_photo/"
					+ jsonObject.getString("foundDynamicPhoto3"));
			foundInfo.setFoundDynamicId3(jsonObject
					.getString("foundDynamicId3"));
			foundInfo.setFoundDynamicPhoto4("http://www.carcare.example/photo/found_dynamic_photo/"
					+ jsonObject.getString("foundDynamicPhoto4"));
			foundInfo.setFoundDynamicId4(jsonObject
					.getString("foundDynamicId4"));
			foundInfo.setFoundDynamicPhoto5("http://www.carcare.example/photo/found_dynamic_photo/"
					+ jsonObject.getString("foundDynamicPhoto5"));
			foundInfo.setFoundDynamicId5(jsonObject
					.getString("foundDynamicId5"));
			foundInfo.setFoundDynamicPhoto6("http://www.carcare.example/photo/found_dynamic_photo/"
					+ jsonObject.getString("foundDynamicPhoto6"));
			foundInfo.setFoundDynamicId6(jsonObject
					.getString("foundDynamicId6"));
		} catch (JSONException e) {

		}
		return foundInfo;
	}

	/**
	 * Json转换为foundContentInfo对象列表
	 * 
	 * @param foundType
	 * @param result
	 * @return foundContentInfo
	 */
	public static List<FoundContentInfo> JsonToFoundContentInfoList(
			String foundType, String result) {
		// Builds one FoundContentInfo per element. The photo folder depends on foundType, which
		// stays the same for the whole list.
		List<FoundContentInfo> foundContentInfoList = new ArrayList<FoundContentInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				FoundContentInfo foundContentInfo = new FoundContentInfo();
				foundContentInfo.setFoundContentId(jsonObject
						.getString("foundContentId"));
				foundContentInfo.setContentTheme(jsonObject
						.getString("contentTheme"));
				foundContentInfo.setContentUrl(jsonObject
						.getString("contentUrl"));
				// foundType chooses the photo folder through an else-if chain over four codes, for
				// example 21000 with c.jpg gives photo/found_commonsense_photo/c.jpg. These codes
				// and their folder order differ from the collectFlag codes in the collect
				// converter. An unknown type leaves the photo unset. A null type throws a
				// NullPointerException, which is not caught here.
				if (foundType.equals("21000")) {
					foundContentInfo.setContentPhoto("photo/found_commonsense_photo/"
							+ jsonObject.getString("contentPhoto"));
				} else if (foundType.equals("21001")) {
					foundContentInfo.setContentPhoto("photo/found_drivingskill_photo/"
							+ jsonObject.getString("contentPhoto"));
				} else if (foundType.equals("21002")) {
					foundContentInfo.setContentPhoto("photo/found_encyclopedia_photo/"
							+ jsonObject.getString("contentPhoto"));
				} else if (foundType.equals("21003")) {
					foundContentInfo.setContentPhoto("photo/found_news_photo/"
							+ jsonObject.getString("contentPhoto"));
				}
				foundContentInfo.setContentShareUrl(jsonObject
						.getString("contentShareUrl"));
				foundContentInfo.setReleaseTime(jsonObject
						.getString("releaseTime"));
				foundContentInfo.setViewTotal(jsonObject
						.getString("viewTotal"));
				foundContentInfo.setCollectTotal(jsonObject
						.getString("collectTotal"));
				foundContentInfo.setCommitTotal(jsonObject
						.getString("commitTotal"));
				// The key collectFlage is read exactly as spelled.
				foundContentInfo.setCollectFlage(jsonObject
						.getString("collectFlage"));
				foundContentInfoList.add(foundContentInfo);
			}
		} catch (JSONException e) {

		}
		return foundContentInfoList;
	}

	/**
	 * Json转换为NoticeInfoBeanList对象列表
	 * 
	 * @param result
	 * @return NoticeInfoBean
	 */
	public static List<NoticeInfoBean> JsonToNoticeInfoBeanList(String result) {
		// Six text keys per notice, with no prefixes. A missing key ends parsing and keeps the
		// notices already read.
		List<NoticeInfoBean> noticeInfoBeanList = new ArrayList<NoticeInfoBean>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				NoticeInfoBean noticeInfoBean = new NoticeInfoBean();
				noticeInfoBean.setNoticeId(jsonObject.getString("noticeId"));
				noticeInfoBean
						.setNoticeType(jsonObject.getString("noticeType"));
				noticeInfoBean.setNoticeContent(jsonObject
						.getString("noticeContent"));
				noticeInfoBean.setReleasePerson(jsonObject
						.getString("releasePerson"));
				noticeInfoBean
						.setReleaseTime(jsonObject.getString("releaseTime"));
				noticeInfoBean
						.setNoticeTheme(jsonObject.getString("noticeTheme"));

				noticeInfoBeanList.add(noticeInfoBean);
			}
		} catch (JSONException e) {

		}
		return noticeInfoBeanList;
	}

	/**
	 * Json转换为ShopCollectInfoBean对象列表
	 * 
	 * @param result
	 * @return ShopCollectInfoBean
	 */
	public static List<ShopCollectInfoBean> JsonToShopCollectionDetailList(
			String result) {
		// Five keys per collected shop. A missing key keeps the shops already read.
		List<ShopCollectInfoBean> shopCollectInfoBeanList = new ArrayList<ShopCollectInfoBean>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ShopCollectInfoBean shopCollectInfoBean = new ShopCollectInfoBean();
				shopCollectInfoBean.setShopId(jsonObject.getString("shopId"));
				// shopLogo is joined to the absolute shop photo base URL. The score and total stay
				// as text.
				shopCollectInfoBean.setShopLogo("http://www.carcare.example/photo/shop_photo/"
						+ jsonObject.getString("shopLogo"));
				shopCollectInfoBean
						.setShopName(jsonObject.getString("shopName"));
				shopCollectInfoBean.setShopCommitScore(jsonObject
						.getString("shopCommitScore"));
				shopCollectInfoBean.setShopCommitTotal(jsonObject
						.getString("shopCommitTotal"));
				shopCollectInfoBeanList.add(shopCollectInfoBean);
			}
		} catch (JSONException e) {

		}
		return shopCollectInfoBeanList;
	}

	/**
	 * Json转换为InsuranceInfoBeanList对象列表
	 * 
	 * @param result
	 * @return InsuranceInfoBean
	 */
	public static List<InsuranceInfoBean> JsonToInsuranceInfoBeanList(
			String result) {
		// Summary form of an insurance record: six keys, including insuranceId and subTime, which
		// the seventeen-key detail converter does not read.
		List<InsuranceInfoBean> insuranceInfoBeanList = new ArrayList<InsuranceInfoBean>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				InsuranceInfoBean insuranceInfoBean = new InsuranceInfoBean();
				insuranceInfoBean.setInsuranceId(jsonObject.getString("insuranceId"));
				insuranceInfoBean.setInsuranceCompany(jsonObject.getString("insuranceCompany"));
				insuranceInfoBean.setCarNumb(jsonObject
						.getString("carNumb"));
				insuranceInfoBean.setSubTime(jsonObject
						.getString("subTime"));
				insuranceInfoBean.setInsuranceTotal(jsonObject
						.getString("insuranceTotal"));
				insuranceInfoBean.setInsuranceStatus(jsonObject
						.getString("insuranceStatus"));
				insuranceInfoBeanList.add(insuranceInfoBean);
			}
		} catch (JSONException e) {

		}
		return insuranceInfoBeanList;
	}

	/**
	 * Json转换为UserCarInfo对象列表
	 * 
	 * @param result
	 * @return UserCarInfo
	 */
	public static List<UserCarInfo> JsonToUserCarInfo(String result) {
		// Seven keys per car. carBrandLogo and the identity and licence image fields are stored
		// exactly as sent, without any base URL.
		List<UserCarInfo> userCarInfoList = new ArrayList<UserCarInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				UserCarInfo userCarInfo = new UserCarInfo();
				userCarInfo.setCarNumb(jsonObject
						.getString("carNumb"));
				userCarInfo.setCarBrandLogo(jsonObject
						.getString("carBrandLogo"));
				userCarInfo.setCarBrand(jsonObject.getString("carBrand"));
				userCarInfo.setPositiveIdentityCard(jsonObject
						.getString("positiveIdentityCard"));
				userCarInfo.setNegativeIdentityCard(jsonObject
						.getString("negativeIdentityCard"));
				userCarInfo.setDrivingLicenseFront(jsonObject
						.getString("drivingLicenseFront"));
				userCarInfo.setDrivingLicenseBack(jsonObject
						.getString("drivingLicenseBack"));
				userCarInfoList.add(userCarInfo);
			}
		} catch (JSONException e) {

		}
		return userCarInfoList;
	}

	/**
	 * Json转换为BuyVIPInfo对象列表
	 * 
	 * @param result
	 * @return BuyVIPInfo
	 */
	public static List<BuyVIPInfo> JsonToBuyVIPInfoList(String result) {
		// The keys VIPType and VIPDesc start with upper-case letters and must match exactly,
		// because JSON key lookup is case-sensitive.
		List<BuyVIPInfo> buyVIPInfoList = new ArrayList<BuyVIPInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				BuyVIPInfo buyVIPInfo = new BuyVIPInfo();
				buyVIPInfo.setVIPType(jsonObject.getString("VIPType"));
				buyVIPInfo.setVIPDesc(jsonObject.getString("VIPDesc"));
				buyVIPInfo.setPayTotal(jsonObject.getString("payTotal"));
				buyVIPInfo.setPayTime(jsonObject.getString("payTime"));
				buyVIPInfoList.add(buyVIPInfo);
			}
		} catch (JSONException e) {

		}
		return buyVIPInfoList;
	}

	/**
	 * Json转换为CashChangeRecordInfo对象列表
	 * 
	 * @param result
	 * @return CashChangeRecordInfo
	 */
	public static List<CashChangeRecordInfo> JsonToCashChangeRecordInfoList(
			String result) {
		// Three keys per record. The reason comes from the key changeReason.
		List<CashChangeRecordInfo> cashChangeRecordInfoList = new ArrayList<CashChangeRecordInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				CashChangeRecordInfo cashChangeRecordInfo = new CashChangeRecordInfo();
				cashChangeRecordInfo.setChangeTotal(jsonObject
						.getString("changeTotal"));
				cashChangeRecordInfo.setChangReason(jsonObject
						.getString("changeReason"));
				cashChangeRecordInfo.setChangeTime(jsonObject
						.getString("changeTime"));
				cashChangeRecordInfoList.add(cashChangeRecordInfo);
			}
		} catch (JSONException e) {

		}
		return cashChangeRecordInfoList;
	}

	/**
	 * Json转换为UserCashWithdrawRecordInfo对象列表
	 * 
	 * @param result
	 * @return UserCashWithdrawRecordInfo
	 */
	public static List<UserCashWithdrawRecordInfo> JsonToUserCashWithdrawRecordInfo(
			String result) {
		// Ten keys per withdrawal record, all stored as text, including the bank fields and
		// failReason. A missing key keeps the earlier records.
		List<UserCashWithdrawRecordInfo> userCashWithdrawRecordInfoList = new ArrayList<UserCashWithdrawRecordInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				UserCashWithdrawRecordInfo userCashWithdrawRecordInfo = new UserCashWithdrawRecordInfo();
				userCashWithdrawRecordInfo
						.setCashWithdrawRecordId(jsonObject
								.getString("cashWithdrawRecordId"));
				userCashWithdrawRecordInfo.setWithdrawTotal(jsonObject
						.getString("withdrawTotal"));
				userCashWithdrawRecordInfo.setWithdrawBankType(jsonObject
						.getString("withdrawBankType"));
				userCashWithdrawRecordInfo.setWithdrawBankCount(jsonObject
						.getString("withdrawBankCount"));
				userCashWithdrawRecordInfo.setWithdrawBankCity(jsonObject
						.getString("withdrawBankCity"));
				userCashWithdrawRecordInfo.setWithdrawBankName(jsonObject
						.getString("withdrawBankName"));
				userCashWithdrawRecordInfo.setWithdrawBankArea(jsonObject
						.getString("withdrawBankArea"));
				userCashWithdrawRecordInfo.setRequestTime(jsonObject
						.getString("requestTime"));
				userCashWithdrawRecordInfo.setRequestStatus(jsonObject
						.getString("requestStatus"));
				userCashWithdrawRecordInfo.setFailReason(jsonObject
						.getString("failReason"));
				userCashWithdrawRecordInfoList.add(userCashWithdrawRecordInfo);
			}
		} catch (JSONException e) {

		}
		return userCashWithdrawRecordInfoList;
	}

	/**
	 * Json转换为OrderExpenseInfo对象列表
	 * 
	 * @param result
	 * @return OrderExpenseInfo
	 */
	public static List<OrderExpenseInfo> JsonToOrderDetailInfoList(
			String result) {
		// Each element gives one OrderExpenseInfo built from a name and a price. Prices stay as
		// text.
		List<OrderExpenseInfo> orderExpenseInfoList = new ArrayList<OrderExpenseInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				OrderExpenseInfo orderExpenseInfo = new OrderExpenseInfo();
				orderExpenseInfo.setOrderExpenseName(jsonObject
						.getString("orderExpenseName"));
				orderExpenseInfo.setOrderExpensePrice(jsonObject
						.getString("orderExpensePrice"));
				orderExpenseInfoList.add(orderExpenseInfo);
			}
		} catch (JSONException e) {

		}
		return orderExpenseInfoList;
	}

	/**
	 * Json转换为ShopPhotoInfo对象列表
	 * 
	 * @param result
	 * @return ShopPhotoInfo
	 */
	public static List<ShopPhotoInfo> JsonToShopPhotoInfoList(String result) {
		// Two keys per photo. The name is stored as sent.
		List<ShopPhotoInfo> shopPhotoInfoList = new ArrayList<ShopPhotoInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ShopPhotoInfo shopPhotoInfo = new ShopPhotoInfo();
				shopPhotoInfo.setShopPhotoName(jsonObject
						.getString("shopPhotoName"));
				// shopPhotoPath is joined to the absolute shop detail photo base URL. For example,
				// d.jpg becomes that base followed by d.jpg.
				shopPhotoInfo.setShopPhotoPath("http://www.carcare.example/photo/shop_detail_photo/"
						+ jsonObject.getString("shopPhotoPath"));
				shopPhotoInfoList.add(shopPhotoInfo);
			}
		} catch (JSONException e) {

		}
		return shopPhotoInfoList;
	}

	/**
	 * Json转换为SpreadUserInfo对象列表
	 * 
	 * @param result
	 * @return SpreadUserInfo
	 */
	public static List<SpreadUserInfo> JsonToSpreadUserInfoList(String result) {
		// Six keys per user. userLogo is stored unprefixed here, unlike in the owner converter.
		List<SpreadUserInfo> spreadUserInfoList = new ArrayList<SpreadUserInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				SpreadUserInfo spreadUserInfo = new SpreadUserInfo();
				spreadUserInfo.setUserId(jsonObject.getString("userId"));
				spreadUserInfo.setUserTel(jsonObject.getString("userTel"));
				spreadUserInfo.setUserLogo(jsonObject.getString("userLogo"));
				spreadUserInfo.setUserNickname(jsonObject
						.getString("userNickname"));
				spreadUserInfo
						.setRegisterTime(jsonObject.getString("registerTime"));
				spreadUserInfo.setVipType(jsonObject.getString("vipType"));
				spreadUserInfoList.add(spreadUserInfo);
			}
		} catch (JSONException e) {

		}
		return spreadUserInfoList;
	}

	/**
	 * Json转换为OwnerInfo对象
	 * 
	 * @param result
	 * @return OwnerInfo
	 */
	public static OwnerInfo JsonToOwnerInfo(String result) {
		// Element 0 only. userLogo gets the absolute user logo base URL. The cash key is myCash,
		// in contrast to mycash in the withdraw converter.
		OwnerInfo ownerInfo = new OwnerInfo();
		try {
			JSONArray jsonArray = new JSONArray(result);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			ownerInfo.setUserLogo("http://www.carcare.example/photo/user_logo_photo/"
					+ jsonObject.getString("userLogo"));
			ownerInfo
					.setUserNickname(jsonObject.getString("userNickname"));
			ownerInfo.setUserFeeling(jsonObject.getString("userFeeling"));
			ownerInfo.setUserTel(jsonObject.getString("userTel"));
			ownerInfo.setMyCash(jsonObject.getString("myCash"));
			ownerInfo.setUserGrade(jsonObject.getString("userGrade"));
			ownerInfo.setNoticeFlag(jsonObject.getString("noticeFlag"));
			ownerInfo.setActivityFlag(jsonObject.getString("activityFlag"));
		} catch (JSONException e) {

		}
		return ownerInfo;
	}

	/**
	 * Json转换为OrderDetailInfo对象
	 * 
	 * @param result
	 * @return OrderDetailInfo
	 */
	public static OrderDetailInfo JsonToOrderDetailInfo(String result) {
		// Reads fifteen keys from element 0. Latitude and longitude are kept as the text sent, not
		// parsed into numbers, and a missing key leaves every later field unset.
		OrderDetailInfo orderDetailInfo = new OrderDetailInfo();
		try {
			JSONArray jsonArray = new JSONArray(result);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			orderDetailInfo.setUserId(jsonObject.getString("userId"));
			orderDetailInfo.setOrderId(jsonObject.getString("orderId"));
			orderDetailInfo.setOrderLocationLatitude(jsonObject
					.getString("orderLocationLatitude"));
			orderDetailInfo.setOrderLocationLongitude(jsonObject
					.getString("orderLocationLongitude"));
			orderDetailInfo.setShopId(jsonObject.getString("shopId"));
			orderDetailInfo.setShopName(jsonObject.getString("shopName"));
			orderDetailInfo.setServiceContent(jsonObject
					.getString("serviceContent"));
			orderDetailInfo.setOrderTime(jsonObject.getString("orderTime"));
			orderDetailInfo
					.setOrderTakeCar(jsonObject.getString("orderTakeCar"));
			orderDetailInfo.setOrderRemark(jsonObject.getString("orderRemark"));
			orderDetailInfo
					.setOrderStatus(jsonObject.getString("orderStatus"));
			orderDetailInfo.setOrderContactName(jsonObject
					.getString("orderContactName"));
			orderDetailInfo.setOrderContactTel(jsonObject
					.getString("orderContactTel"));
			orderDetailInfo.setCarBrand(jsonObject.getString("carBrand"));
			orderDetailInfo.setCarNumb(jsonObject.getString("carNumb"));
		} catch (JSONException e) {

		}
		return orderDetailInfo;
	}

	/**
	 * Json转换为ContactInfo对象列表
	 * 
	 * @param result
	 * @return ContactInfo
	 */
	public static List<ContactInfo> JsonToString(String result) {
		// Builds ContactInfo items from keys with a shop prefix: shopContactLogo, shopContactName
		// and shopContactTel. The logo is joined to the absolute shop contact photo base URL.
		List<ContactInfo> contactInfoList = new ArrayList<ContactInfo>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ContactInfo contactInfo = new ContactInfo();
				contactInfo.setContactLogo("http://www.carcare.example/photo/shop_contact_photo/"
						+ jsonObject.getString("shopContactLogo"));
				contactInfo.setContactName(jsonObject
						.getString("shopContactName"));
				contactInfo.setContactTel(jsonObject.getString("shopContactTel"));
				contactInfoList.add(contactInfo);
			}
		} catch (JSONException e) {

		}
		return contactInfoList;
	}

	/**
	 * Json转换为ShopInfoMore对象
	 * 
	 * @param jsonresult
	 * @return ShopInfoMore
	 */
	public static ShopInfoMore JsontoShopInfoMore(String jsonresult) {
		// Element 0 holds three scalar fields, a shopInfo value and a two-level service tree. The
		// shop object and the tree are each fetched as text and parsed separately.
		ShopInfoMore shopInfoMore = new ShopInfoMore();
		try {
			JSONArray jsonArray = new JSONArray(jsonresult);
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			shopInfoMore
					.setShopdetailPhoto(jsonObject.getString("shopdetailPhoto"));
			shopInfoMore.setShopdetailPhotoTotal(jsonObject
					.getString("shopdetailPhotoTotal"));
			shopInfoMore.setShopInfoCollect(jsonObject
					.getString("shopInfoCollect"));
			// The shopInfo text is wrapped in brackets so it parses as a one-element array, so
			// that text must be a single JSON object. For example, {"shopId":"7"} becomes
			// [{"shopId":"7"}], and element 0 is that object.
			String shopInfoString = "["
					+ jsonObject.getString("shopInfo")
					+ "]";
			// Read before jsonObject is rebound below. Moving this line after the rebinding would
			// look up the key in the inner shop object instead of the outer one.
			String shopDetailServiceString = jsonObject
					.getString("shopDetailServiceInfoList");

			JSONArray jsonArray1 = new JSONArray(shopInfoString);
			// From here on jsonObject is the inner shop object, so every getString until the
			// service tree reads shop fields.
			jsonObject = jsonArray1.getJSONObject(0);
			ShopInfo shopInfo = new ShopInfo();
			shopInfo.setShopId(jsonObject.getString("shopId"));
			shopInfo.setShopName(jsonObject.getString("shopName"));
			shopInfo.setShopLogo("http://www.carcare.example/photo/shop_photo/"
					+ jsonObject.getString("shopLogo"));
			shopInfo.setShopAddress(jsonObject.getString("shopAddress"));
			shopInfo.setShopAddressLongitude(jsonObject
					.getString("shopAddressLongitude"));
			shopInfo.setShopAddressLatitude(jsonObject
					.getString("shopAddressLatitude"));
			shopInfo.setShopGrade(jsonObject.getString("shopGrade"));
			shopInfo.setServiceCommitScore(jsonObject
					.getString("serviceCommitScore"));
			shopInfo.setTechnologyCommitSore(jsonObject
					.getString("technologyCommitSore"));
			shopInfo.setEnvironmentCommitSore(jsonObject
					.getString("environmentCommitSore"));
			shopInfo.setShopReputation(jsonObject.getString("shopReputation"));
			shopInfo.setTakeCarOnOff(jsonObject.getString("takeCarOnOff"));
			shopInfo.setCommitTotal(jsonObject.getString("commitTotal"));
			shopInfo.setOrderSum(jsonObject.getString("orderSum"));
			// The shop is attached before the service tree is parsed, so a failure in the tree
			// still leaves the outer fields and the shop set, but with no service list.
			shopInfoMore.setShopInfo(shopInfo);

			List<ShopDetailServiceInfo> shopDetailServiceInfoList = new ArrayList<ShopDetailServiceInfo>();
			JSONArray jsonArrayShopDetailServiceInfo = new JSONArray(
					shopDetailServiceString);
			// Each service type holds its own shopServiceInfoList text, which is parsed again into
			// name, shop price and platform price entries. A type is added only after all its
			// entries are read.
			for (int i = 0; i < jsonArrayShopDetailServiceInfo.length(); i++) {
				JSONObject jSONObjectShopDetailServiceInfo = jsonArrayShopDetailServiceInfo
						.getJSONObject(i);
				ShopDetailServiceInfo shopDetailServiceInfo = new ShopDetailServiceInfo();
				shopDetailServiceInfo
						.setServiceTypeName(jSONObjectShopDetailServiceInfo
								.getString("serviceTypeName"));
				String shopServiceInfoString = jSONObjectShopDetailServiceInfo
						.getString("shopServiceInfoList");
				JSONArray jsonArrayShopServiceInfo = new JSONArray(
						shopServiceInfoString);
				List<ShopServiceInfo> shopServiceInfoList = new ArrayList<ShopServiceInfo>();
				for (int j = 0; j < jsonArrayShopServiceInfo.length(); j++) {
					JSONObject jSONObjectShopServiceInfo = jsonArrayShopServiceInfo
							.getJSONObject(j);
					ShopServiceInfo shopServiceInfo = new ShopServiceInfo();
					shopServiceInfo
							.setServiceContentName(jSONObjectShopServiceInfo
									.getString("serviceContentName"));
					shopServiceInfo.setShopPrice(jSONObjectShopServiceInfo
							.getString("shopPrice"));
					shopServiceInfo.setPlatformPrice(jSONObjectShopServiceInfo
							.getString("platformPrice"));
					shopServiceInfoList.add(shopServiceInfo);
				}
				shopDetailServiceInfo.setShopServiceInfoList(shopServiceInfoList);
				shopDetailServiceInfoList.add(shopDetailServiceInfo);
			}
			shopInfoMore.setShopDetailServiceInfoList(shopDetailServiceInfoList);

		} catch (JSONException e) {

			// This converter prints the exception before returning the partly built object; the
			// others return without output.
			e.printStackTrace();
		}
		return shopInfoMore;
	}

	/**
	 * Json转换为shopInfoShortlist对象列表
	 * 
	 * @param result
	 * @return ArrayList<ShopInfoShort>
	 */
	public static ArrayList<ShopInfoShort> JsonToShopInfoShortList(String result) {
		// Declared to return ArrayList rather than List. Each element gives seven keys, and
		// coordinates stay as text.
		ArrayList<ShopInfoShort> ShopInfoShortlist = new ArrayList<ShopInfoShort>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				ShopInfoShort shopInfoShort = new ShopInfoShort();
				shopInfoShort.setShopId(jsonObject.getString("shopId"));
				shopInfoShort.setShopName(jsonObject.getString("shopName"));
				shopInfoShort.setShopGrade(jsonObject.getString("shopGrade"));
				// shopLogo is joined to the absolute shop photo base URL, the same base the shop
				// collect and order converters use.
				shopInfoShort.setShopLogo("http://www.carcare.example/photo/shop_photo/"
						+ jsonObject.getString("shopLogo"));
				shopInfoShort.setShopReputation(jsonObject
						.getString("shopReputation"));
				shopInfoShort.setShopAddressLongitude(jsonObject
						.getString("shopAddressLongitude"));
				shopInfoShort.setShopAddressLatitude(jsonObject
						.getString("shopAddressLatitude"));
				ShopInfoShortlist.add(shopInfoShort);
			}
		} catch (JSONException e) {

		}
		return ShopInfoShortlist;
	}

	/**
	 * json 转换为 T class；解码json字符串 ；
	 * 
	 * 
	 * @param json
	 *            json对象，字符串
	 * @param classOfT
	 *            类型
	 * @param <T>
	 *            泛型
	 * @return 泛型对象
	 */
	public static <T> T fromJson(String json, Class<T> classOfT) {
		// Starts as null, so any failure returns null after the stack trace is printed. Every
		// exception type is caught, including Gson's syntax errors, not only JSON ones.
		T t = null;
		try {
			// A default Gson is created on each call, with no naming policy or custom adapters, so
			// the field names in classOfT must match the JSON keys exactly.
			Gson gson = new Gson();
			t = (T) gson.fromJson(json, classOfT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	/**
	 * 编码 obj 对象为json String；
	 * 
	 * @param t
	 *            原始对象
	 * @return json 字符串
	 */
	public static String toJson(Object t) {
		// Stays null only if serialization throws. The error is printed, not rethrown, so callers
		// must handle a null result.
		String json = null;
		try {
			Gson gson = new Gson();
			// A default Gson serializes the object's fields by name and leaves out fields whose
			// value is null.
			json = gson.toJson(t);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
}
