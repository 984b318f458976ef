/*
 * Models one user's profile as a holder with a user id and five optional sections: basic info,
 * detail info, partner requirements, location and quality text. Each section is a nested bean that
 * is filled with setters and read with getters. Every class here implements Android's Parcelable.
 * Each writes its fields to a Parcel in a fixed order and reads them back in that same order
 * through a protected Parcel constructor that its static CREATOR calls. MateInfoBean nests
 * LocationBean and RangeBean as parcelables of their own, while BaseInfoBean leaves its locations,
 * pictures and like count out of its parcel.
 */
package com.dratetra.resourcelib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratetra.resourcelib.body.CreateGroupBody;

import java.util.List;

/**
 * The section fields stay null until their setters run. A profile made with the no-arg constructor
 * or rebuilt from a parcel has UserID as its only populated value, so callers of getBaseInfo() and
 * the other section getters have to expect null.
 */
public class PersonalDetail implements Parcelable {

    /**
     * Backs getUserId/setUserId despite the different spelling; as an int it reads 0 until set.
     */
    private int UserID;

    private BaseInfoBean BaseInfo;
    private DetailInfoBean DetailInfo;
    private MateInfoBean MateInfo;
    /**
     * Typed with the location bean nested in CreateGroupBody, not this file's LocationBean, so the
     * two location shapes are not interchangeable and a LocationBean can't be passed to
     * setLocationInfo.
     */
    private CreateGroupBody.LocationInfoBean LocationInfo;

    private QualityInfoBean QualityInfo;

    public CreateGroupBody.LocationInfoBean getLocationInfo() {
        return LocationInfo;
    }

    public void setLocationInfo(CreateGroupBody.LocationInfoBean locationInfo) {
        LocationInfo = locationInfo;
    }

    public int getUserId() {
        return UserID;
    }

    public void setUserId(int userId) {
        this.UserID = userId;
    }

    /**
     * Leaves UserID at 0 and every section null; callers fill the object through the setters.
     */
    public PersonalDetail() {

    }

    // Only UserID travels through the parcel.
    protected PersonalDetail(Parcel in) {
        UserID = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR when unmarshalling. createFromParcel
     * hands the parcel to the protected constructor, and newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Creator<PersonalDetail> CREATOR = new Creator<PersonalDetail>() {
        @Override
        public PersonalDetail createFromParcel(Parcel in) {
            return new PersonalDetail(in);
        }

        @Override
        public PersonalDetail[] newArray(int size) {
            return new PersonalDetail[size];
        }
    };

    public BaseInfoBean getBaseInfo() {
        return BaseInfo;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.BaseInfo = baseInfo;
    }

    public DetailInfoBean getDetailInfo() {
        return DetailInfo;
    }

    public void setDetailInfo(DetailInfoBean detailInfo) {
        this.DetailInfo = detailInfo;
    }

    public MateInfoBean getMateInfo() {
        return MateInfo;
    }

    public void setMateInfo(MateInfoBean mateInfo) {
        this.MateInfo = mateInfo;
    }

    public QualityInfoBean getQualityInfo() {
        return QualityInfo;
    }

    public void setQualityInfo(QualityInfoBean qualityInfo) {
        this.QualityInfo = qualityInfo;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors; every nested bean
        // returns the same.
        return 0;
    }

    /**
     * Writes a single int, matching the single readInt in the Parcel constructor. Example: a
     * profile with UserID 42 and a filled BaseInfo comes back with UserID 42 and getBaseInfo()
     * returning null. Carrying a section would need a write here and a read at the same position
     * in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.UserID);
    }

    /**
     * Basic profile data. Its parcel carries 24 values, the strings and ints from NickName through
     * MokowAccountID in the order of writeToParcel. CurrentResidence, HomeResidence, Pictures and
     * LikedCount are never written, so on a copy rebuilt from a parcel they read null, null, null
     * and 0.
     */
    public static class BaseInfoBean implements Parcelable {

        /**
         * 推荐码
         */
        private String RecommendCode;
        /**
         * 认证类型
         */
        private int RealIconType;
        private int PerfectInfo;
        /**
         * 昵称
         */
        private String NickName;
        /**
         * 头像
         */
        private String Icon;
        /**
         * 头像所属类型
         */
        private int IconType;
        /**
         * 魔狐号
         */
        private String MokowID;
        /**
         * 手机号码
         */
        private String Mobile;
        /**
         * 个性签名
         */
        private String UserSign;
        /**
         * 性别
         */
        private int Gender;
        /**
         * 生日
         */
        private String Birth;
        /**
         * 年龄
         */
        private int Age;
        /**
         * 星座
         */
        private String Constellation;
        /**
         * 属相
         */
        private String Zodiac;
        /**
         * 身高
         */
        private int Height;
        /**
         * 体重
         */
        private int Weight;
        /**
         * 学历
         */
        private int Education;
        /**
         * 职位
         */
        private int Job;
        /**
         * 情感状态
         */
        private int EmotionStatus;
        /**
         * 身份证是否实名认证
         */
        private int IDCardCert;
        /**
         * 网易云信Accid
         */
        private String NetEaseAccid;
        /**
         * 当前所在地，对象集
         */
        private LocationBean CurrentResidence;
        /**
         * 户籍所在地，对象集
         */
        private LocationBean HomeResidence;
        /**
         * 照片列表
         */
        private List<AlbumBean.PicListBean> Pictures;
        /**
         * 会员级别
         */
        private int VIPStatus;
        /**
         * 会员到期时间
         */
        private String VIPEndTime;

        /**
         * Last value written and read in the parcel sequence. A field appended to writeToParcel
         * after it must also be read after it in the constructor.
         */
        private String MokowAccountID;

        /**
         *点赞数
         */
        private int LikedCount;

        /**
         * LikedCount is absent from writeToParcel, so a copy rebuilt from a parcel reports 0 here
         * whatever the sender held.
         */
        public int getLikedCount() {
            return LikedCount;
        }

        public void setLikedCount(int likedCount) {
            LikedCount = likedCount;
        }

        public String getMokowAccountID() {
            return MokowAccountID;
        }

        public void setMokowAccountID(String mokowAccountID) {
            MokowAccountID = mokowAccountID;
        }

        public int getVIPStatus() {
            return VIPStatus;
        }

        public void setVIPStatus(int VIPStatus) {
            this.VIPStatus = VIPStatus;
        }

        public String getVIPEndTime() {
            return VIPEndTime;
        }

        public void setVIPEndTime(String VIPEndTime) {
            this.VIPEndTime = VIPEndTime;
        }

        public String getRecommendCode() {
            return RecommendCode;
        }

        public void setRecommendCode(String recommendCode) {
            RecommendCode = recommendCode;
        }

        public int getRealIconType() {
            return RealIconType;
        }

        public void setRealIconType(int realIconType) {
            RealIconType = realIconType;
        }

        /**
         * Returns the same static CREATOR declared below, for callers that reach it through a
         * getter instead of the field.
         */
        public static Creator<BaseInfoBean> getCREATOR() {
            return CREATOR;
        }

        public String getNetEaseAccid() {
            return NetEaseAccid;
        }

        public void setNetEaseAccid(String netEaseAccid) {
            NetEaseAccid = netEaseAccid;
        }


        public BaseInfoBean() {

        }

        /**
         * Each readString or readInt consumes the next value in the parcel, so this list must
         * mirror writeToParcel one for one. If a read is moved, for example Icon before NickName,
         * the two strings trade places. Putting a readInt where a string was written would
         * misalign that value and every one after it.
         */
        protected BaseInfoBean(Parcel in) {
            NickName = in.readString();
            Icon = in.readString();
            IconType = in.readInt();
            MokowID = in.readString();
            Mobile = in.readString();
            UserSign = in.readString();
            Gender = in.readInt();
            Birth = in.readString();
            Age = in.readInt();
            Constellation = in.readString();
            Zodiac = in.readString();
            Height = in.readInt();
            Weight = in.readInt();
            Education = in.readInt();
            Job = in.readInt();
            EmotionStatus = in.readInt();
            IDCardCert = in.readInt();
            PerfectInfo = in.readInt();
            NetEaseAccid = in.readString();
            RealIconType = in.readInt();
            RecommendCode = in.readString();
            VIPStatus = in.readInt();
            VIPEndTime = in.readString();
            MokowAccountID = in.readString();
        }

        /**
         * Like the outer CREATOR, it delegates to the protected Parcel constructor, so the read
         * order above is the only place the layout is decoded.
         */
        public static final Creator<BaseInfoBean> CREATOR = new Creator<BaseInfoBean>() {
            @Override
            public BaseInfoBean createFromParcel(Parcel in) {
                return new BaseInfoBean(in);
            }

            @Override
            public BaseInfoBean[] newArray(int size) {
                return new BaseInfoBean[size];
            }
        };

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            this.NickName = nickName;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String icon) {
            this.Icon = icon;
        }

        public int getIconType() {
            return IconType;
        }

        public void setIconType(int iconType) {
            this.IconType = iconType;
        }

        public String getMokowID() {
            return MokowID;
        }

        public void setMokowID(String mokowID) {
            this.MokowID = mokowID;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            this.Mobile = mobile;
        }

        public String getUserSign() {
            return UserSign;
        }

        public void setUserSign(String userSign) {
            this.UserSign = userSign;
        }

        public int getGender() {
            return Gender;
        }

        public void setGender(int Gender) {
            this.Gender = Gender;
        }

        public String getBirth() {
            return Birth;
        }

        public void setBirth(String birth) {
            this.Birth = birth;
        }

        public int getAge() {
            return Age;
        }

        public void setAge(int age) {
            this.Age = age;
        }

        public String getConstellation() {
            return Constellation;
        }

        public void setConstellation(String constellation) {
            this.Constellation = constellation;
        }

        public String getZodiac() {
            return Zodiac;
        }

        public void setZodiac(String zodiac) {
            this.Zodiac = zodiac;
        }

        public int getHeight() {
            return Height;
        }

        public void setHeight(int height) {
            this.Height = height;
        }

        public int getWeight() {
            return Weight;
        }

        public void setWeight(int weight) {
            this.Weight = weight;
        }

        /**
         * Neither this nor HomeResidence is written to the parcel, so both read null on a copy
         * rebuilt from one.
         */
        public LocationBean getCurrentResidence() {
            return CurrentResidence;
        }

        public void setCurrentResidence(LocationBean currentResidence) {
            this.CurrentResidence = currentResidence;
        }

        public LocationBean getHomeResidence() {
            return HomeResidence;
        }

        public void setHomeResidence(LocationBean homeResidence) {
            this.HomeResidence = homeResidence;
        }

        public int getEducation() {
            return Education;
        }

        public void setEducation(int education) {
            this.Education = education;
        }

        public int getJob() {
            return Job;
        }

        public void setJob(int job) {
            this.Job = job;
        }

        public int getEmotionStatus() {
            return EmotionStatus;
        }

        public void setEmotionStatus(int emotionStatus) {
            this.EmotionStatus = emotionStatus;
        }

        public int getIDCardCert() {
            return IDCardCert;
        }

        public void setIDCardCert(int IDCardCert) {
            this.IDCardCert = IDCardCert;
        }

        public int getPerfectInfo() {
            return PerfectInfo;
        }

        public void setPerfectInfo(int perfectInfo) {
            PerfectInfo = perfectInfo;
        }

        /**
         * The getter returns the stored list itself and the setter keeps the reference it is
         * given, so changes made through either reference show in the other. The list is not part
         * of the parcel.
         */
        public List<AlbumBean.PicListBean> getPictures() {
            return Pictures;
        }

        public void setPictures(List<AlbumBean.PicListBean> pictures) {
            Pictures = pictures;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Null strings pass through: writeString records a null marker and the matching
            // readString returns null. Int fields can't be null and travel as their value, 0 when
            // unset.
            dest.writeString(this.NickName);
            dest.writeString(this.Icon);
            dest.writeInt(this.IconType);
            dest.writeString(this.MokowID);
            dest.writeString(this.Mobile);
            dest.writeString(this.UserSign);
            dest.writeInt(this.Gender);
            dest.writeString(this.Birth);
            dest.writeInt(this.Age);
            dest.writeString(this.Constellation);
            dest.writeString(this.Zodiac);
            dest.writeInt(this.Height);
            dest.writeInt(this.Weight);
            dest.writeInt(this.Education);
            dest.writeInt(this.Job);
            dest.writeInt(this.EmotionStatus);
            dest.writeInt(this.IDCardCert);
            dest.writeInt(this.PerfectInfo);
            dest.writeString(this.NetEaseAccid);
            dest.writeInt(this.RealIconType);
            dest.writeString(this.RecommendCode);
            dest.writeInt(this.VIPStatus);
            dest.writeString(this.VIPEndTime);
            dest.writeString(this.MokowAccountID);
        }
    }

    /**
     * Lifestyle and relationship details, made of seven int codes followed by two free-text
     * strings. The whole bean is parcelled in that order.
     */
    public static class DetailInfoBean implements Parcelable {
        /**
         * 月收入
         */
        private int Income;
        /**
         * 存款
         */
        private int Deposit;
        /**
         * 房车情况
         */
        private int HouseCar;
        /**
         * 抽烟喝酒
         */
        private int SmokeDrink;
        /**
         * 爱情经历
         */
        private int NumberOfLove;
        /**
         * 亲密程度
         */
        private int Intimacy;
        /**
         * 约会喜欢的类型
         */
        private int FavoriteType;
        /**
         * 个性描述
         */
        private String Disposition;
        /**
         * 兴趣爱好
         */
        private String Hobby;

        public DetailInfoBean() {

        }

        /**
         * Reads the seven ints before the two strings, matching writeToParcel. Moving a string
         * read earlier would misalign every value after it.
         */
        protected DetailInfoBean(Parcel in) {
            Income = in.readInt();
            Deposit = in.readInt();
            HouseCar = in.readInt();
            SmokeDrink = in.readInt();
            NumberOfLove = in.readInt();
            Intimacy = in.readInt();
            FavoriteType = in.readInt();
            Disposition = in.readString();
            Hobby = in.readString();
        }

        /**
         * newArray leaves every slot null; createFromParcel is the only path that fills a
         * DetailInfoBean from a parcel.
         */
        public static final Creator<DetailInfoBean> CREATOR = new Creator<DetailInfoBean>() {
            @Override
            public DetailInfoBean createFromParcel(Parcel in) {
                return new DetailInfoBean(in);
            }

            @Override
            public DetailInfoBean[] newArray(int size) {
                return new DetailInfoBean[size];
            }
        };

        public int getIncome() {
            return Income;
        }

        public void setIncome(int Income) {
            this.Income = Income;
        }

        public int getDeposit() {
            return Deposit;
        }

        public void setDeposit(int Deposit) {
            this.Deposit = Deposit;
        }

        public int getHouseCar() {
            return HouseCar;
        }

        public void setHouseCar(int HouseCar) {
            this.HouseCar = HouseCar;
        }

        public int getSmokeDrink() {
            return SmokeDrink;
        }

        public void setSmokeDrink(int SmokeDrink) {
            this.SmokeDrink = SmokeDrink;
        }

        public int getNumberOfLove() {
            return NumberOfLove;
        }

        public void setNumberOfLove(int love) {
            NumberOfLove = love;
        }

        public int getIntimacy() {
            return Intimacy;
        }

        public void setIntimacy(int intimacy) {
            Intimacy = intimacy;
        }

        public int getFavoriteType() {
            return FavoriteType;
        }

        public void setFavoriteType(int FavoriteType) {
            this.FavoriteType = FavoriteType;
        }

        public String getDisposition() {
            return Disposition;
        }

        public void setDisposition(String Disposition) {
            this.Disposition = Disposition;
        }

        public String getHobby() {
            return Hobby;
        }

        public void setHobby(String Hobby) {
            this.Hobby = Hobby;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Income);
            dest.writeInt(this.Deposit);
            dest.writeInt(this.HouseCar);
            dest.writeInt(this.SmokeDrink);
            dest.writeInt(this.NumberOfLove);
            dest.writeInt(this.Intimacy);
            dest.writeInt(this.FavoriteType);
            dest.writeString(this.Disposition);
            dest.writeString(this.Hobby);
        }
    }

    /**
     * Partner requirements: a LocationBean, two RangeBean bounds and two int codes. The nested
     * beans are written as whole parcelables, so a null one comes back as null.
     */
    public static class MateInfoBean implements Parcelable {

        /**
         * 择偶对象所在的区域
         */
        private LocationBean Location;
        /**
         * 年龄要求
         */
        private RangeBean AgeRange;
        /**
         * 身高要求
         */
        private RangeBean HeightRange;
        /**
         * 收入要求
         */
        private int IncomeRange;
        /**
         * 学历要求
         */
        private int EducationRange;

        public MateInfoBean() {

        }

        protected MateInfoBean(Parcel in) {
            // The class loader lets the parcel resolve each nested class's CREATOR from the class
            // name that writeParcelable stored. readParcelable returns null where null was
            // written.
            Location = in.readParcelable(LocationBean.class.getClassLoader());
            AgeRange = in.readParcelable(RangeBean.class.getClassLoader());
            HeightRange = in.readParcelable(RangeBean.class.getClassLoader());
            IncomeRange = in.readInt();
            EducationRange = in.readInt();
        }

        public static final Creator<MateInfoBean> CREATOR = new Creator<MateInfoBean>() {
            @Override
            public MateInfoBean createFromParcel(Parcel in) {
                return new MateInfoBean(in);
            }

            @Override
            public MateInfoBean[] newArray(int size) {
                return new MateInfoBean[size];
            }
        };

        public LocationBean getLocation() {
            return Location;
        }

        public void setLocation(LocationBean Location) {
            this.Location = Location;
        }

        public RangeBean getAgeRange() {
            return AgeRange;
        }

        public void setAgeRange(RangeBean AgeRange) {
            this.AgeRange = AgeRange;
        }

        public RangeBean getHeightRange() {
            return HeightRange;
        }

        public void setHeightRange(RangeBean HeightRange) {
            this.HeightRange = HeightRange;
        }

        public int getIncomeRange() {
            return IncomeRange;
        }

        public void setIncomeRange(int IncomeRange) {
            this.IncomeRange = IncomeRange;
        }

        public int getEducationRange() {
            return EducationRange;
        }

        public void setEducationRange(int EducationRange) {
            this.EducationRange = EducationRange;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The caller's flags pass through to each nested bean's writeToParcel. The three
         * parcelables go before the two ints, and the constructor reads them in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.Location, flags);
            dest.writeParcelable(this.AgeRange, flags);
            dest.writeParcelable(this.HeightRange, flags);
            dest.writeInt(this.IncomeRange);
            dest.writeInt(this.EducationRange);
        }

        /**
         * A numeric span held by AgeRange and HeightRange. The setters store each bound as given,
         * and neither compares one bound with the other.
         */
        public static class RangeBean implements Parcelable {
            /**
             * 最低值
             */
            private int Lowest;
            /**
             * 最高值
             */
            private int Highest;

            public RangeBean() {

            }

            /**
             * Lowest is read first and Highest second, the order writeToParcel uses at its two
             * writeInt calls.
             */
            protected RangeBean(Parcel in) {
                Lowest = in.readInt();
                Highest = in.readInt();
            }

            public static final Creator<RangeBean> CREATOR = new Creator<RangeBean>() {
                @Override
                public RangeBean createFromParcel(Parcel in) {
                    return new RangeBean(in);
                }

                @Override
                public RangeBean[] newArray(int size) {
                    return new RangeBean[size];
                }
            };

            public int getLowest() {
                return Lowest;
            }

            public void setLowest(int Lowest) {
                this.Lowest = Lowest;
            }

            public int getHighest() {
                return Highest;
            }

            public void setHighest(int Highest) {
                this.Highest = Highest;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.Lowest);
                dest.writeInt(this.Highest);
            }
        }
    }

    /**
     * A four-string place record, used for both residences in BaseInfoBean and for the partner
     * location in MateInfoBean. In this file only MateInfoBean writes it into a parcel.
     */
    public static class LocationBean implements Parcelable {

        private String AreaCode;
        private String Province;
        private String City;
        private String District;


        public LocationBean() {

        }

        /**
         * Strings come back in the order AreaCode, Province, City, District, matching
         * writeToParcel; any of them may be null.
         */
        protected LocationBean(Parcel in) {
            AreaCode = in.readString();
            Province = in.readString();
            City = in.readString();
            District = in.readString();
        }

        public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
            @Override
            public LocationBean createFromParcel(Parcel in) {
                return new LocationBean(in);
            }

            @Override
            public LocationBean[] newArray(int size) {
                return new LocationBean[size];
            }
        };

        public String getAreaCode() {
            return AreaCode;
        }

        public void setAreaCode(String areaCode) {
            this.AreaCode = areaCode;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String province) {
            this.Province = province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            this.City = city;
        }

        public String getDistrict() {
            return District;
        }

        public void setDistrict(String district) {
            this.District = district;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.AreaCode);
            dest.writeString(this.Province);
            dest.writeString(this.City);
            dest.writeString(this.District);
        }
    }

    /**
     * Two free-text strings. GoodPoint is written and read before MokeRed.
     */
    public static class QualityInfoBean implements Parcelable {
        /**
         * 标签优点
         */
        private String GoodPoint;
        /**
         * 内心独白
         */
        private String MokeRed;

        public QualityInfoBean() {

        }

        protected QualityInfoBean(Parcel in) {
            GoodPoint = in.readString();
            MokeRed = in.readString();
        }

        public static final Creator<QualityInfoBean> CREATOR = new Creator<QualityInfoBean>() {
            @Override
            public QualityInfoBean createFromParcel(Parcel in) {
                return new QualityInfoBean(in);
            }

            @Override
            public QualityInfoBean[] newArray(int size) {
                return new QualityInfoBean[size];
            }
        };

        public String getGoodPoint() {
            return GoodPoint;
        }

        public void setGoodPoint(String goodPoint) {
            GoodPoint = goodPoint;
        }

        public String getMokeRed() {
            return MokeRed;
        }

        public void setMokeRed(String mokeRed) {
            MokeRed = mokeRed;
        }

        /**
         * Placing this method before describeContents has no effect on the layout. Only the order
         * of the two writeString calls has to match the constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.GoodPoint);
            dest.writeString(this.MokeRed);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
