/*
 * Defines the HR roster's coded enumerations, each constant pairing an integer code with a Chinese
 * display label. Fourteen of the sixteen enums implement CodeEnum through getCode and getValue,
 * and fourteen offer a static getValueByCode that scans values() and returns the matching label or
 * null. The enums share no state and none refers to another, so each can be changed on its own.
 */
package com.brarerix.hrm;

import com.brarerix.hrm.listener.CodeEnum;

public class RosterConstant {


	/**
	 * Codes here start at 0, not 1 as in most enums below, and this enum does not implement
	 * CodeEnum.
	 */
	public enum SexStatusEnum{
		WOMAN(0,"女"),
		MAN(1,"男");

		private Integer code;
		private String value;

		private SexStatusEnum(Integer code,String value){
			this.code = code;
			this.value = value;
		}

		public Integer getCode() {
			return code;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Scans values() in declaration order. The == compares a primitive int with an Integer, so
		 * the Integer is unboxed and the codes are compared as numbers. For example, 1 returns the
		 * MAN label, while 2 matches nothing and returns null.
		 */
		public static String getValueByCode(int code) {
			for(SexStatusEnum sse : values()){
				if(code == sse.getCode()){
					return sse.getValue();
				}
			}
			return null;
		}
	}



	//合同状态枚举
	public enum ContractStatusEnum{
		ONGOING(1,"进行中"),
		ABOUT_TO_EXPIRE(2,"即将到期"),
		EXPIRED(3,"已到期"),
		TERMINATION(4,"已终止");


		/**
		 * These fields are public as well as exposed through the getters, so callers may read code
		 * and value either way. Unlike its neighbours, this enum does not implement CodeEnum.
		 */
		public Integer code;
		public String value;

		ContractStatusEnum(Integer code,String value){
			this.code = code;
			this.value = value;
		}

		public Integer getCode() {
			return code;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Has the same linear lookup. Codes run from 1 to 4, so 0 or 5 yields null.
		 */
		public static String getValueByCode(int code) {
			for(ContractStatusEnum cse : values()){
				if(code == cse.getCode()){
					return cse.getValue();
				}
			}
			return null;
		}
	}


	/**
	 * Code 0 belongs to DIMISSION, so a zero code here is a real status and not an unset value.
	 */
	public enum EmployStatusEnum implements CodeEnum {
		DIMISSION(0,"离职"),
		FORMAL(1,"正式"),
		TO_BE_HIRED(2,"待入职"),
		TRIAL(3,"试用"),
		TO_BE_CONFIRMED(4,"待确认");

		private Integer code;
		private String value;

		private EmployStatusEnum(Integer code,String value){
			this.code = code;
			this.value = value;
		}



		@Override
		public Integer getCode() {
			return code;
		}

		@Override
		public String getValue() {
			return value;
		}

		public static String getValueByCode(int code) {
			for(EmployStatusEnum ese : values()){
				if(code == ese.getCode()){
					return ese.getValue();
				}
			}
			return null;
		}
	}

	/**
	 * Has no getValueByCode, so labels come only through getValue on a constant. Its codes 1 to 5
	 * overlap those of VoluntaryTurnoverReasonEnum, and a bare code does not say which enum it
	 * came from.
	 */
	public enum InvoluntaryTurnoverReasonEnum implements CodeEnum{
		RESCISSION(1,"协议解除"),
		NOT_UP_TO_JOB(2,"无法胜任工作"),
		ECONOMIC_REDUNDANCY(3,"经济性裁员"),
		SERIOUS_VIOLATIONS(4,"严重违法违纪"),
		OTHER(5,"其他");

		private Integer code;
		private String value;

		private InvoluntaryTurnoverReasonEnum(Integer code,String value){
			this.code = code;
			this.value = value;
		}

		@Override
		public Integer getCode() {
			return code;
		}

		@Override
		public String getValue() {
			return value;
		}
	}

	/**
	 * Uses the same code range, 1 to 5, as the involuntary reasons, with OTHER at 5 in both. A
	 * stored code must be read against the right enum.
	 */
	public enum VoluntaryTurnoverReasonEnum implements CodeEnum{
		FAMILY_REASON(1,"家庭原因"),
		PERSONAL_REASON(2,"个人原因"),
		DEVELOPMENT_REASON(3,"发展原因"),
		CONTRACT_EXPIRES_NOT_RENEW(4,"合同到期不续签"),
		OTHER(5,"其他");

		private Integer code;

		private String value;

		private VoluntaryTurnoverReasonEnum(Integer code,String value){
			this.code = code;
			this.value = value;
		}

		@Override
		public Integer getCode() {
			return code;
		}

		@Override
		public String getValue() {
			return value;
		}


	}


	/**
	 * The code is a position in the list, not a day count. Code 3 is TEN_DAY_IN_ADVANCE, and the
	 * number of days appears only in the label text.
	 */
	public enum ContractExpirationReminderEnum implements CodeEnum{
		//合同到期时间提醒枚举
		ONE_DAY_IN_ADVANCE(1,"提前1天"),
		FIVE_DAY_IN_ADVANCE(2,"提前5天"),
		TEN_DAY_IN_ADVANCE(3,"提前10天"),
		FIFTEEN_DAY_IN_ADVANCE(4,"提前15天"),
		THIRTY_DAY_IN_ADVANCE(5,"提前30天");


		private Integer code;
		private String value;
		private ContractExpirationReminderEnum(Integer code,String value){
			this.code = code;
			this.value = value;
		}

		@Override
		public Integer getCode() {
			return code;
		}

		@Override
		public String getValue() {
			return value;
		}

		/**
		 * Code 5 returns the thirty-day label, and any code outside 1 to 5 returns null.
		 */
		public static String getValueByCode(int code) {
			for(ContractExpirationReminderEnum cere : values()){
				if(code == cere.getCode()){
					return cere.getValue();
				}
			}
			return null;
		}
	}


	/**
	 * Codes 1 to 3 carry the same meanings as in ContactRelationshipEnum, but OTHER is 6 here and
	 * 4 there. The two sets of codes cannot be swapped.
	 */
	public enum FamilyRelationshipEnum implements CodeEnum{
		//家庭关系
		PARENTS(1,"父母"),
		SPOUSE(2,"配偶"),
		CHILDREN(3,"子女"),
		BROTHERS_AND_SISTERS(4,"兄弟姐妹"),
		GRAND_PARENTS(5,"祖/外祖父母"),
		OTHER(6,"其他");

		private Integer code;
		private String value;
		private FamilyRelationshipEnum(Integer code,String value){
			this.code = code;
			this.value = value;
		}
		@Override
		public Integer getCode() {
			return code;
		}

		@Override
		public String getValue() {
			return value;
		}

		public static String getValueByCode(int code) {
			for(FamilyRelationshipEnum fre : values()){
				if(code == fre.getCode()){
					return fre.getValue();
				}
			}
			return null;
		}
	}

	/**
	 * This is a shorter list than FamilyRelationshipEnum, and OTHER sits at code 4.
	 */
	public enum ContactRelationshipEnum implements CodeEnum{
		//联系人关系
		PARENTS(1,"父母"),
		SPOUSE(2,"配偶"),
		CHILDREN(3,"子女"),
		OTHER(4,"其他");

		private Integer code;
		private String value;
		private ContactRelationshipEnum(Integer code,String value){
			this.code = code;
			this.value = value;
		}
		@Override
		public Integer getCode() {
			return code;
		}

		@Override
		public String getValue() {
			return value;
		}
		public static String getValueByCode(int code) {
			for(ContactRelationshipEnum cre : values()){
				if(code == cre.getCode()){
					return cre.getValue();
				}
			}
			return null;
		}

	}



	/**
	 * The code is not a month count. Code 4 is TWENTY_FOUR_MONTHS, and code 1 means no term.
	 */
	public enum ContractDeadlineEnum implements CodeEnum{
		//合同期限
		NO(1,"无"),
		SIX_MONTHS(2,"6个月"),
		TWELVE_MONTHS(3,"12个月"),
		TWENTY_FOUR_MONTHS(4,"24个月"),
		THIRTY_SIX_AND_ABOVE_MONTHS(5,"36个月或以上");

		private Integer code;
		private String value;
		private ContractDeadlineEnum(Integer code,String value){
			this.code = code;
			this.value = value;
		}


		@Override
		public Integer getCode() {
			return code;
		}

		@Override
		public String getValue() {
			return value;
		}

		/**
		 * For example, 4 returns the 24-month label and 6 returns null.
		 */
		public static String getValueByCode(int code) {
			for(ContractDeadlineEnum cde : values()){
				if(code == cde.getCode()){
					return cde.getValue();
				}
			}
			return null;
		}

	}


	/**
	 * Codes 1 to 7 each name a contract kind, with OTHER last at 7.
	 */
	public enum ContractTypeEnum implements CodeEnum{
		//签订合同类型
		SHORT_TERM(1,"短期劳动合同"),
		FIXED_TERM(2,"固定期限劳动合同"),
		NON_FIXED_TERM(3,"无固定期限劳动合同"),
		LABOR_DISPATCH(4,"劳务派遣合同"),
		HIRE_AGREEMENT(5,"返聘协议"),
		IntegerERNSHIP_AGREEMENT(6,"实习协议"),
		OTHER(7,"其他合同");

		private Integer code;
		private String value;
		private ContractTypeEnum(Integer code,String value){
			this.code = code;
			this.value = value;
		}
		@Override
		public Integer getCode() {
			return code;
		}

		@Override
		public String getValue() {
			return value;
		}

		public static String getValueByCode(int code) {
			for(ContractTypeEnum cte : values()){
				if(code == cte.getCode()){
					return cte.getValue();
				}
			}
			return null;
		}

	}


	/**
	 * Codes rise with the level of schooling, from primary school at 1 to doctorate and above at
	 * 8.
	 */
	public enum EducationInfoEnum implements CodeEnum{
		//教育信息的学历
		PRIMARY_SCHOOL(1,"小学"),
		JUNIOR_HIGH_SCHOOL(2,"初中"),
		HIGH_SCHOOL(3,"高中"),
		TECHNICAL_SECONDARY_school(4,"中专"),
		JUNIOR_COLLEGE(5,"大专"),
		UNDERGRADUATE_COURSE(6,"本科"),
		MASTER(7,"硕士"),
		PHD_AND_ABOVE(8,"博士及以上");

		private Integer code;
		private String value;
		private EducationInfoEnum(Integer code,String value){
			this.code = code;
			this.value = value;
		}

		@Override
		public Integer getCode() {
			return code;
		}

		@Override
		public String getValue() {
			return value;
		}

		/**
		 * Has the same scan. Only 1 to 8 give a label, and anything else gives null.
		 */
		public static String getValueByCode(int code) {
			for(EducationInfoEnum eie : values()){
				if(code == eie.getCode()){
					return eie.getValue();
				}
			}
			return null;
		}

	}


	/**
	 * Codes 1 to 4, with OTHER last.
	 */
	public enum PoliticsStatusEnum implements CodeEnum{
		//政治面貌
		LEAGUE_MEMBER(1,"团员"),
		PARTY_MEMBER(2,"党员"),
		CROWD(3,"群众"),
		OTHER(4,"其他");
		private Integer code;
		private String value;
		private PoliticsStatusEnum(Integer code,String value){
			this.code = code;
			this.value = value;
		}
		@Override
		public Integer getCode() {
			return code;
		}

		@Override
		public String getValue() {
			return value;
		}

		public static String getValueByCode(int code) {
			for(PoliticsStatusEnum pse : values()){
				if(code == pse.getCode()){
					return pse.getValue();
				}
			}
			return null;
		}
	}


	/**
	 * Codes 1 and 2 are local, 3 and 4 are non-local within the province, and 5 and 6 are outside
	 * the province. Within each pair the odd code is urban and the even code is rural.
	 */
	public enum HouseholdTypeEnum implements CodeEnum{
		//户籍类型
		LOCAL_TOWN(1,"本地城镇"),
		LOCAL_RURAL(2,"本地农村"),
		TOWNS_IN_PROVINCE(3,"外地城镇(本省)"),
		RURAL_IN_PROVINCE(4,"外地农村(本省)"),
		TOWNS_OUTSIDE_PROVINCE(5,"外地城镇(外省)"),
		RURAL_OUTSIDE_PROVINCE(6,"外地农村(外省)");

		private Integer code;
		private String value;
		private HouseholdTypeEnum(Integer code,String value){
			this.code = code;
			this.value = value;
		}
		@Override
		public Integer getCode() {
			return code;
		}
		@Override
		public String getValue() {
			return value;
		}
		public static String getValueByCode(int code) {
			for(HouseholdTypeEnum hte : values()){
				if(code == hte.getCode()){
					return hte.getValue();
				}
			}
			return null;
		}
	}


	/**
	 * Codes 1 to 5, and none is reserved for an unknown status.
	 */
	public enum MaritalStatusEnum implements CodeEnum{
		//婚姻状况
		UNMARRIED(1,"未婚"),
		MARRIED(2,"已婚"),
		DIVORCED(3,"离异"),
		DEATH_SPOUSE(4,"丧偶"),
		SEPARATION(5,"分居");

		private Integer code;
		private String value;
		private MaritalStatusEnum(Integer code,String value){
			this.code = code;
			this.value = value;
		}
		@Override
		public Integer getCode() {
			return code;
		}
		@Override
		public String getValue() {
			return value;
		}

		public static String getValueByCode(int code) {
			for(MaritalStatusEnum mse : values()){
				if(code == mse.getCode()){
					return mse.getValue();
				}
			}
			return null;
		}

	}

	/**
	 * For codes 2 to 7 the month count equals the code minus 1, so code 4 means three months. Code
	 * 1 means no probation and code 8 means other, and neither follows that rule.
	 */
	public enum ProbationPeriodEnum implements CodeEnum{
		//试用期
		NO_PROBATION_PERIOD(1,"无试用期"),
		ONE_MONTH(2,"1个月"),
		TWO_MONTH(3,"2个月"),
		THREE_MONTH(4,"3个月"),
		FOUR_MONTH(5,"4个月"),
		FIVE_MONTH(6,"5个月"),
		SIX_MONTH(7,"6个月"),
		OTHER(8,"其他");

		private Integer code;
		private String value;
		private ProbationPeriodEnum(Integer code,String value){
			this.code = code;
			this.value = value;
		}
		@Override
		public Integer getCode() {
			return code;
		}

		@Override
		public String getValue() {
			return value;
		}

		/**
		 * Returns null for any code outside 1 to 8.
		 */
		public static String getValueByCode(int code) {
			for(ProbationPeriodEnum ppe : values()){
				if(code == ppe.getCode()){
					return ppe.getValue();
				}
			}
			return null;
		}

	}


	/**
	 * Holds the kind of employment, separate from EmployStatusEnum, which holds the hiring stage.
	 * The two have different code ranges, 1 to 6 here and 0 to 4 there.
	 */
	public enum EmployeeTypeEnum implements CodeEnum{
		//人员类型，枚举
		FULL_TIME(1,"全职"),
		PART_TIME(2,"兼职"),
		IntegerERNSHIP(3,"实习"),
		LABOR_DISPATCH(4,"劳务派遣"),
		SERVICE_OUTSOURCING(5,"劳务外包"),
		HIRE_RETIRED(6,"退休返聘");

		private Integer code;
		private String value;

		private EmployeeTypeEnum(Integer code,String value){
			this.code = code;
			this.value = value;
		}

		@Override
		public Integer getCode() {
			return code;
		}

		@Override
		public String getValue() {
			return value;
		}

		/**
		 * This last lookup works the same way: the first constant whose unboxed code equals the
		 * argument supplies its label, and null is returned if none match.
		 */
		public static String getValueByCode(int code) {
			for(EmployeeTypeEnum ete : values()){
				if(code == ete.getCode()){
					return ete.getValue();
				}
			}
			return null;
		}

	}



}
