/*
 * Describes one technician for display: logo, name, phone, age, years of work, review score and a
 * short profile. Age, work years and score are Strings rather than numbers, so nothing here checks
 * that they are numeric or in range, and callers must parse them before comparing or sorting. Each
 * field is public, starts null and is read or written directly by its getter and setter.
 */
package lbb.wzh.data.persitence;

public class TechnicianInfo {

	/*技师图标*/
	public String technicianLogo;
	
	/*技师名字*/
	public String technicianName;
	
	/*技师电话*/
	public String technicianTel;
	
	/*技师年龄*/
	public String technicianAge;
	
	/*工作年限*/
	public String workYear;
	
	/*评价分数*/
	public String commitScore;
	
	/*技师个人简介*/
	public String technicianBrief;

	public String getTechnicianLogo() {
		return technicianLogo;
	}

	public void setTechnicianLogo(String technicianLogo) {
		this.technicianLogo = technicianLogo;
	}

	public String getTechnicianName() {
		return technicianName;
	}

	public void setTechnicianName(String technicianName) {
		this.technicianName = technicianName;
	}

	public String getTechnicianTel() {
		return technicianTel;
	}

	public void setTechnicianTel(String technicianTel) {
		this.technicianTel = technicianTel;
	}

	public String getTechnicianAge() {
		return technicianAge;
	}

	public void setTechnicianAge(String technicianAge) {
		this.technicianAge = technicianAge;
	}

	public String getWorkYear() {
		return workYear;
	}

	public void setWorkYear(String workYear) {
		this.workYear = workYear;
	}

	public String getCommitScore() {
		return commitScore;
	}

	public void setCommitScore(String commitScore) {
		this.commitScore = commitScore;
	}

	public String getTechnicianBrief() {
		return technicianBrief;
	}

	public void setTechnicianBrief(String technicianBrief) {
		this.technicianBrief = technicianBrief;
	}
	
	
}
