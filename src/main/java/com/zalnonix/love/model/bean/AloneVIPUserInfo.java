/*
 * Read-only model of the application-data response: a status number, a message, and a RetData
 * record of string fields. There are no setters or constructors, so the fields can be filled only
 * by reflection, such as a JSON parser writing private fields. Any key missing from the JSON
 * leaves its field null, or 0 for errNum.
 */
package com.zalnonix.love.model.bean;

/**
 * 单身VIP申请资料（接口的 JSON：errNum、retMsg、retData；retData 的字段名即 JSON 键，*Text 为编码对应的文字）
 */
public class AloneVIPUserInfo {
    /**
     * A missing key also gives 0, so an absent status reads the same as a literal 0.
     */
    private int errNum;
    private String retMsg;
    private RetData retData;

    public int getErrNum() {
        return errNum;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public RetData getRetData() {
        return retData;
    }

    /**
     * Static nested class, so a parser can create it without an outer instance.
     */
    public static class RetData {
        private String userpic;
        private String name;
        private String idcard;
        /**
         * Kept as a string, and no numeric check or conversion happens here.
         */
        private String height;
        private String maritalstate;
        private String maritalstateText;
        private String nation;
        private String nationText;
        private String education;
        private String educationText;
        private String address;
        private String addressText;
        private String salary;
        private String salaryText;
        private String companyname;
        private String job;
        private String comstate;
        private String comstateText;
        /**
         * Returned exactly as received; no formatting is applied.
         */
        private String mobile;

        public String getUserpic() {
            return userpic;
        }

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getHeight() {
            return height;
        }

        public String getMaritalstate() {
            return maritalstate;
        }

        public String getMaritalstateText() {
            return maritalstateText;
        }

        public String getNation() {
            return nation;
        }

        public String getNationText() {
            return nationText;
        }

        public String getEducation() {
            return education;
        }

        public String getEducationText() {
            return educationText;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressText() {
            return addressText;
        }

        public String getSalary() {
            return salary;
        }

        public String getSalaryText() {
            return salaryText;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getJob() {
            return job;
        }

        public String getComstate() {
            return comstate;
        }

        public String getComstateText() {
            return comstateText;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
