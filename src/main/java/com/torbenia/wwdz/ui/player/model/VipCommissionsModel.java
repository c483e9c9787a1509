/*
 * Carries a commission summary across Android parcels: a total-earnings string, an invite-count
 * string and two lists of invited users. The outer model and its nested child model each read
 * their fields in the constructor in exactly the order that writeToParcel writes them. The outer
 * model hands each list entry to the child's CREATOR and to writeTypedList. All fields are final,
 * so an instance gets its values only from the parcel it is built from.
 */
package com.torbenia.wwdz.ui.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VipCommissionsModel implements Parcelable {

    private final String allEarnings;
    private final String inviteCount;
    private final List<VipCommissionsChildModel> directUserInfos;
    private final List<VipCommissionsChildModel> indirectUserInfos;

    /**
     * Reads must stay in the same order as writeToParcel below. Reordering either side shifts
     * every later field, for example putting the inviteCount value into allEarnings. A list
     * written as null comes back as null rather than as an empty list.
     */
    protected VipCommissionsModel(Parcel in) {
        allEarnings = in.readString();
        inviteCount = in.readString();
        directUserInfos = in.createTypedArrayList(VipCommissionsChildModel.CREATOR);
        indirectUserInfos = in.createTypedArrayList(VipCommissionsChildModel.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild the object. newArray only allocates an
     * array of the requested size with null slots.
     */
    public static final Creator<VipCommissionsModel> CREATOR = new Creator<VipCommissionsModel>() {
        @Override
        public VipCommissionsModel createFromParcel(Parcel in) {
            return new VipCommissionsModel(in);
        }

        @Override
        public VipCommissionsModel[] newArray(int size) {
            return new VipCommissionsModel[size];
        }
    };

    public static Creator<VipCommissionsModel> getCREATOR() {
        return CREATOR;
    }

    public String getAllEarnings() {
        return allEarnings;
    }


    public String getInviteCount() {
        return inviteCount;
    }

    public List<VipCommissionsChildModel> getDirectUserInfos() {
        return directUserInfos;
    }

    public List<VipCommissionsChildModel> getIndirectUserInfos() {
        return indirectUserInfos;
    }

    @Override
    public String toString() {
        // Lists print through their own toString. The child model does not override toString, so
        // each entry shows only its class name and hash.
        return "VipCommissionsModel{" +
                "allEarnings='" + allEarnings + '\'' +
                ", inviteCount='" + inviteCount + '\'' +
                ", directUserInfos=" + directUserInfos +
                ", indirectUserInfos=" + indirectUserInfos +
                '}';
    }

    public static class VipCommissionsChildModel implements Parcelable {
        private final String avatar;
        private final String created;
        private final String phone;
        private final String unick;

        /**
         * The four strings are read in the order avatar, created, phone, unick, which matches the
         * child's writeToParcel.
         */
        protected VipCommissionsChildModel(Parcel in) {
            avatar = in.readString();
            created = in.readString();
            phone = in.readString();
            unick = in.readString();
        }

        public static final Creator<VipCommissionsChildModel> CREATOR = new Creator<VipCommissionsChildModel>() {
            @Override
            public VipCommissionsChildModel createFromParcel(Parcel in) {
                return new VipCommissionsChildModel(in);
            }

            @Override
            public VipCommissionsChildModel[] newArray(int size) {
                return new VipCommissionsChildModel[size];
            }
        };

        public static Creator<VipCommissionsChildModel> getCREATOR() {
            return CREATOR;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreated() {
            return created;
        }

        public String getPhone() {
            return phone;
        }

        public String getUnick() {
            return unick;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.avatar);
            dest.writeString(this.created);
            dest.writeString(this.phone);
            dest.writeString(this.unick);
        }


    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both lists go through writeTypedList, which pairs with createTypedArrayList in the
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.allEarnings);
        dest.writeString(this.inviteCount);
        dest.writeTypedList(this.directUserInfos);
        dest.writeTypedList(this.indirectUserInfos);
    }
}
