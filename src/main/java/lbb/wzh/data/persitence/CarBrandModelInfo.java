package lbb.wzh.data.persitence;

import java.util.List;

/**
 * One car brand with its models, as listed by the brand search.
 */
public class CarBrandModelInfo {

	/* 品牌Logo */
	public String carBrandLogo;
	/* 品牌名称 */
	public String carBrandName;
	/* 品牌下的车型列表 */
	public List<CarModelInfo> carModelInfoList;

	public String getCarBrandLogo() {
		return carBrandLogo;
	}

	public void setCarBrandLogo(String carBrandLogo) {
		this.carBrandLogo = carBrandLogo;
	}

	public String getCarBrandName() {
		return carBrandName;
	}

	public void setCarBrandName(String carBrandName) {
		this.carBrandName = carBrandName;
	}

	public List<CarModelInfo> getCarModelInfoList() {
		return carModelInfoList;
	}

	public void setCarModelInfoList(List<CarModelInfo> carModelInfoList) {
		this.carModelInfoList = carModelInfoList;
	}

}
