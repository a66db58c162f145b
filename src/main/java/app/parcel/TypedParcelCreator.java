package app.parcel;

import android.accounts.Account;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import cn.wandersnail.ble.Device;

import com.bumptech.glide.c;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.common.internal.zzak;
import com.google.android.gms.common.internal.zzk;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.magical.ViewParams;
import com.luck.picture.lib.style.AlbumWindowStyle;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.crashreport.common.info.PlugInBean;
import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.mmkv.ParcelableMMKV;

import java.util.ArrayList;

public final class TypedParcelCreator implements Parcelable.Creator {
    // Selects which Parcelable type this creator builds.
    public final int kind;

    public TypedParcelCreator(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                PictureSelectionConfig config = new PictureSelectionConfig();
                config.a = parcel.readInt();
                config.b = parcel.readByte() != 0;
                config.c = parcel.readByte() != 0;
                config.d = parcel.readString();
                config.e = parcel.readString();
                config.f = parcel.readString();
                config.g = parcel.readString();
                config.h = parcel.readInt();
                config.i = parcel.readByte() != 0;
                config.j = parcel.readInt();
                config.k = parcel.readInt();
                config.l = parcel.readInt();
                config.m = parcel.readInt();
                config.n = parcel.readInt();
                config.o = parcel.readInt();
                config.p = parcel.readInt();
                config.q = parcel.readInt();
                config.r = parcel.readInt();
                config.s = parcel.readInt();
                config.t = parcel.readInt();
                config.u = parcel.readInt();
                config.v = parcel.readInt();
                config.w = parcel.readInt();
                config.x = parcel.readLong();
                config.y = parcel.readLong();
                config.z = parcel.readLong();
                config.A = parcel.readLong();
                config.B = parcel.readInt();
                config.C = parcel.readInt();
                config.D = parcel.readByte() != 0;
                config.E = parcel.readByte() != 0;
                config.F = parcel.readByte() != 0;
                config.G = parcel.readByte() != 0;
                config.H = parcel.readByte() != 0;
                config.I = parcel.readByte() != 0;
                config.J = parcel.readByte() != 0;
                config.K = parcel.readByte() != 0;
                config.L = parcel.readByte() != 0;
                config.M = parcel.readByte() != 0;
                config.N = parcel.readByte() != 0;
                config.O = parcel.readByte() != 0;
                config.P = parcel.readByte() != 0;
                config.Q = parcel.createStringArrayList();
                config.R = parcel.createStringArrayList();
                config.S = parcel.readByte() != 0;
                config.T = parcel.readString();
                config.U = parcel.readString();
                config.V = parcel.readString();
                config.W = parcel.readString();
                config.X = parcel.readString();
                config.Y = parcel.readString();
                config.Z = parcel.readString();
                config.c0 = parcel.readString();
                config.d0 = parcel.readString();
                config.e0 = parcel.readString();
                config.f0 = parcel.readInt();
                config.g0 = parcel.readByte() != 0;
                config.h0 = parcel.readByte() != 0;
                config.i0 = parcel.readByte() != 0;
                config.j0 = parcel.readInt();
                config.k0 = parcel.readByte() != 0;
                config.l0 = parcel.readByte() != 0;
                config.m0 = parcel.readByte() != 0;
                config.n0 = parcel.readByte() != 0;
                config.o0 = parcel.readByte() != 0;
                config.p0 = parcel.readInt();
                config.q0 = parcel.readByte() != 0;
                config.r0 = parcel.readByte() != 0;
                config.s0 = parcel.readByte() != 0;
                config.t0 = parcel.readByte() != 0;
                config.u0 = parcel.readByte() != 0;
                config.v0 = parcel.readByte() != 0;
                config.w0 = parcel.readByte() != 0;
                config.x0 = parcel.readByte() != 0;
                config.y0 = parcel.readByte() != 0;
                config.z0 = parcel.readByte() != 0;
                config.A0 = parcel.readByte() != 0;
                config.B0 = parcel.readByte() != 0;
                config.C0 = parcel.readByte() != 0;
                config.D0 = parcel.readByte() != 0;
                config.E0 = parcel.readByte() != 0;
                config.F0 = parcel.readByte() != 0;
                config.G0 = parcel.readByte() != 0;
                config.H0 = parcel.readByte() != 0;
                config.I0 = parcel.readByte() != 0;
                config.J0 = parcel.readByte() != 0;
                config.K0 = parcel.readByte() != 0;
                return config;
            }
            case 1: {
                int firstInt = 0;
                Intent intent = null;
                int secondInt = 0;
                int end = c.I(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The field id is the low 16 bits of the header.
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case '\u0001':
                            firstInt = c.y(parcel, header);
                            break;
                        case '\u0002':
                            secondInt = c.y(parcel, header);
                            break;
                        case '\u0003':
                            intent = (Intent) c.e(parcel, header, Intent.CREATOR);
                            break;
                        default:
                            c.F(parcel, header);
                    }
                }

                c.k(parcel, end);
                return new zaa(firstInt, secondInt, intent);
            }
            case 2: {
                ArrayList list = null;
                String text = null;
                int end = c.I(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case '\u0001':
                            list = c.h(parcel, header);
                            break;
                        case '\u0002':
                            text = c.f(parcel, header);
                            break;
                        default:
                            c.F(parcel, header);
                    }
                }

                c.k(parcel, end);
                return new zag(list, text);
            }
            case 3: {
                zat accountInfo = null;
                int firstInt = 0;
                int end = c.I(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case '\u0001':
                            firstInt = c.y(parcel, header);
                            break;
                        case '\u0002':
                            accountInfo = (zat) c.e(parcel, header, zat.CREATOR);
                            break;
                        default:
                            c.F(parcel, header);
                    }
                }

                c.k(parcel, end);
                return new zai(firstInt, accountInfo);
            }
            case 4: {
                int firstInt = 0;
                ConnectionResult result = null;
                zav binderResult = null;
                int end = c.I(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case '\u0001':
                            firstInt = c.y(parcel, header);
                            break;
                        case '\u0002':
                            result = (ConnectionResult) c.e(parcel, header, ConnectionResult.CREATOR);
                            break;
                        case '\u0003':
                            binderResult = (zav) c.e(parcel, header, zav.CREATOR);
                            break;
                        default:
                            c.F(parcel, header);
                    }
                }

                c.k(parcel, end);
                return new zak(firstInt, result, binderResult);
            }
            case 5:
                return new UserInfoBean(parcel);
            case 6: {
                LocalMedia media = new LocalMedia(0);
                media.C = -1L;
                media.a = parcel.readLong();
                media.b = parcel.readString();
                media.c = parcel.readString();
                media.d = parcel.readString();
                media.e = parcel.readString();
                media.f = parcel.readString();
                media.g = parcel.readString();
                media.h = parcel.readString();
                media.i = parcel.readString();
                media.j = parcel.readLong();
                media.k = parcel.readByte() != 0;
                media.l = parcel.readByte() != 0;
                media.m = parcel.readInt();
                media.n = parcel.readInt();
                media.o = parcel.readString();
                media.p = parcel.readInt();
                media.q = parcel.readByte() != 0;
                media.r = parcel.readInt();
                media.s = parcel.readInt();
                media.t = parcel.readInt();
                media.u = parcel.readInt();
                media.v = parcel.readInt();
                media.w = parcel.readInt();
                media.x = parcel.readFloat();
                media.y = parcel.readLong();
                media.z = parcel.readByte() != 0;
                media.A = parcel.readString();
                media.B = parcel.readString();
                media.C = parcel.readLong();
                media.D = parcel.readLong();
                media.E = parcel.readString();
                media.F = parcel.readByte() != 0;
                media.G = parcel.readByte() != 0;
                media.H = parcel.readByte() != 0;
                return media;
            }
            case 7: {
                LocalMediaFolder folder = new LocalMediaFolder(0);
                folder.a = -1L;
                folder.g = new ArrayList<>();
                folder.h = 1;
                folder.a = parcel.readLong();
                folder.b = parcel.readString();
                folder.c = parcel.readString();
                folder.d = parcel.readString();
                folder.e = parcel.readInt();
                folder.f = parcel.readByte() != 0;
                folder.g = parcel.createTypedArrayList(LocalMedia.CREATOR);
                folder.h = parcel.readInt();
                folder.i = parcel.readByte() != 0;
                return folder;
            }
            case 8:
                return new PlugInBean(parcel);
            case 9:
                return new StrategyBean(parcel);
            case 10:
                return new CrashDetailBean(parcel);
            case 11: {
                String id = parcel.readString();
                Parcelable.Creator<ParcelFileDescriptor> creator = ParcelFileDescriptor.CREATOR;
                ParcelFileDescriptor fileDescriptor = creator.createFromParcel(parcel);
                ParcelFileDescriptor metaDescriptor = creator.createFromParcel(parcel);
                String cryptKey = parcel.readString();
                return fileDescriptor != null && metaDescriptor != null ? new ParcelableMMKV(id, fileDescriptor.detachFd(), metaDescriptor.detachFd(), cryptKey) : null;
            }
            case 12: {
                ViewParams params = new ViewParams();
                params.a = parcel.readInt();
                params.b = parcel.readInt();
                params.c = parcel.readInt();
                params.d = parcel.readInt();
                return params;
            }
            case 13: {
                AlbumWindowStyle style = new AlbumWindowStyle();
                style.a = parcel.readInt();
                style.b = parcel.readInt();
                style.c = parcel.readInt();
                style.d = parcel.readInt();
                return style;
            }
            case 14: {
                BottomNavBarStyle style = new BottomNavBarStyle();
                style.s = true;
                style.a = parcel.readInt();
                style.b = parcel.readInt();
                style.c = parcel.readInt();
                style.d = parcel.readString();
                style.e = parcel.readInt();
                style.f = parcel.readInt();
                style.g = parcel.readString();
                style.h = parcel.readInt();
                style.i = parcel.readString();
                style.j = parcel.readInt();
                style.k = parcel.readInt();
                style.l = parcel.readInt();
                style.m = parcel.readString();
                style.n = parcel.readInt();
                style.o = parcel.readInt();
                style.p = parcel.readInt();
                style.q = parcel.readInt();
                style.r = parcel.readInt();
                style.s = parcel.readByte() != 0;
                return style;
            }
            case 15: {
                PictureWindowAnimationStyle style = new PictureWindowAnimationStyle();
                style.a = parcel.readInt();
                style.b = parcel.readInt();
                style.c = parcel.readInt();
                style.d = parcel.readInt();
                return style;
            }
            case 16: {
                SelectMainStyle style = new SelectMainStyle();
                style.c = false;
                style.a = parcel.readInt();
                style.b = parcel.readInt();
                style.c = parcel.readByte() != 0;
                style.d = parcel.readByte() != 0;
                style.e = parcel.readByte() != 0;
                style.f = parcel.readByte() != 0;
                style.g = parcel.readInt();
                style.h = parcel.readInt();
                style.i = parcel.readString();
                style.j = parcel.readInt();
                style.k = parcel.readInt();
                style.l = parcel.readInt();
                style.m = parcel.readInt();
                style.n = parcel.readByte() != 0;
                style.o = parcel.readByte() != 0;
                style.p = parcel.readInt();
                style.q = parcel.readString();
                style.r = parcel.readInt();
                style.s = parcel.readInt();
                style.t = parcel.readInt();
                style.u = parcel.readString();
                style.v = parcel.readInt();
                style.w = parcel.readInt();
                style.x = parcel.readInt();
                style.y = parcel.readInt();
                style.z = parcel.readByte() != 0;
                style.A = parcel.readInt();
                style.B = parcel.readInt();
                style.C = parcel.readInt();
                style.D = parcel.createIntArray();
                style.E = parcel.readInt();
                style.F = parcel.readInt();
                style.G = parcel.readInt();
                style.H = parcel.createIntArray();
                style.I = parcel.readInt();
                style.J = parcel.readInt();
                style.K = parcel.readInt();
                style.L = parcel.readString();
                style.M = parcel.readInt();
                style.N = parcel.readInt();
                style.O = parcel.readInt();
                style.P = parcel.readInt();
                style.Q = parcel.readInt();
                style.R = parcel.createIntArray();
                style.S = parcel.readInt();
                style.T = parcel.createIntArray();
                style.U = parcel.readInt();
                style.V = parcel.readInt();
                style.W = parcel.readInt();
                return style;
            }
            case 17: {
                TitleBarStyle style = new TitleBarStyle();
                style.a = parcel.readByte() != 0;
                style.b = parcel.readInt();
                style.c = parcel.readInt();
                style.d = parcel.readString();
                style.e = parcel.readInt();
                style.f = parcel.readInt();
                style.g = parcel.readInt();
                style.h = parcel.readInt();
                style.i = parcel.readInt();
                style.j = parcel.readInt();
                style.k = parcel.readByte() != 0;
                style.l = parcel.readInt();
                style.m = parcel.readInt();
                style.n = parcel.readByte() != 0;
                style.o = parcel.readInt();
                style.p = parcel.readString();
                style.q = parcel.readInt();
                style.r = parcel.readInt();
                style.s = parcel.readInt();
                style.t = parcel.readByte() != 0;
                return style;
            }
            case 18:
                return new Device(parcel);
            case 19: {
                int thirdInt = 0;
                int fourthInt = 0;
                Uri uri = null;
                int firstInt = 0;
                int end = c.I(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case '\u0001':
                            firstInt = c.y(parcel, header);
                            break;
                        case '\u0002':
                            uri = (Uri) c.e(parcel, header, Uri.CREATOR);
                            break;
                        case '\u0003':
                            thirdInt = c.y(parcel, header);
                            break;
                        case '\u0004':
                            fourthInt = c.y(parcel, header);
                            break;
                        default:
                            c.F(parcel, header);
                    }
                }

                c.k(parcel, end);
                return new WebImage(firstInt, uri, thirdInt, fourthInt);
            }
            case 20: {
                String text = null;
                int firstInt = 0;
                int end = c.I(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case '\u0001':
                            firstInt = c.y(parcel, header);
                            break;
                        case '\u0002':
                            text = c.f(parcel, header);
                            break;
                        default:
                            c.F(parcel, header);
                    }
                }

                c.k(parcel, end);
                return new ClientIdentity(firstInt, text);
            }
            case 21: {
                ArrayList invocations = null;
                int firstInt = 0;
                int end = c.I(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case '\u0001':
                            firstInt = c.y(parcel, header);
                            break;
                        case '\u0002':
                            invocations = c.j(parcel, header, MethodInvocation.CREATOR);
                            break;
                        default:
                            c.F(parcel, header);
                    }
                }

                c.k(parcel, end);
                return new TelemetryData(firstInt, invocations);
            }
            case 22: {
                int ninthInt = -1;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                int eighthInt = 0;
                String firstString = null;
                String secondString = null;
                long firstLong = 0L;
                long secondLong = 0L;
                int end = c.I(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case '\u0001':
                            firstInt = c.y(parcel, header);
                            break;
                        case '\u0002':
                            secondInt = c.y(parcel, header);
                            break;
                        case '\u0003':
                            thirdInt = c.y(parcel, header);
                            break;
                        case '\u0004':
                            firstLong = c.z(parcel, header);
                            break;
                        case '\u0005':
                            secondLong = c.z(parcel, header);
                            break;
                        case '\u0006':
                            firstString = c.f(parcel, header);
                            break;
                        case '\u0007':
                            secondString = c.f(parcel, header);
                            break;
                        case '\b':
                            eighthInt = c.y(parcel, header);
                            break;
                        case '\t':
                            ninthInt = c.y(parcel, header);
                            break;
                        default:
                            c.F(parcel, header);
                    }
                }

                c.k(parcel, end);
                return new MethodInvocation(firstInt, secondInt, thirdInt, firstLong, secondLong, firstString, secondString, eighthInt, ninthInt);
            }
            case 23: {
                Account account = null;
                int firstInt = 0;
                int thirdInt = 0;
                GoogleSignInAccount signInAccount = null;
                int end = c.I(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case '\u0001':
                            firstInt = c.y(parcel, header);
                            break;
                        case '\u0002':
                            account = (Account) c.e(parcel, header, Account.CREATOR);
                            break;
                        case '\u0003':
                            thirdInt = c.y(parcel, header);
                            break;
                        case '\u0004':
                            signInAccount = (GoogleSignInAccount) c.e(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        default:
                            c.F(parcel, header);
                    }
                }

                c.k(parcel, end);
                return new zat(firstInt, account, thirdInt, signInAccount);
            }
            case 24: {
                int firstInt = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                IBinder binder = null;
                ConnectionResult result = null;
                int end = c.I(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case '\u0001':
                            firstInt = c.y(parcel, header);
                            break;
                        case '\u0002':
                            binder = c.x(parcel, header);
                            break;
                        case '\u0003':
                            result = (ConnectionResult) c.e(parcel, header, ConnectionResult.CREATOR);
                            break;
                        case '\u0004':
                            firstFlag = c.v(parcel, header);
                            break;
                        case '\u0005':
                            secondFlag = c.v(parcel, header);
                            break;
                        default:
                            c.F(parcel, header);
                    }
                }

                c.k(parcel, end);
                return new zav(firstInt, binder, result, firstFlag, secondFlag);
            }
            case 25: {
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                Scope[] scopes = null;
                int end = c.I(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case '\u0001':
                            firstInt = c.y(parcel, header);
                            break;
                        case '\u0002':
                            secondInt = c.y(parcel, header);
                            break;
                        case '\u0003':
                            thirdInt = c.y(parcel, header);
                            break;
                        case '\u0004':
                            scopes = (Scope[]) c.i(parcel, header, Scope.CREATOR);
                            break;
                        default:
                            c.F(parcel, header);
                    }
                }

                c.k(parcel, end);
                return new zax(firstInt, secondInt, thirdInt, scopes);
            }
            case 26: {
                int firstInt = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int fourthInt = 0;
                int fifthInt = 0;
                int end = c.I(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case '\u0001':
                            firstInt = c.y(parcel, header);
                            break;
                        case '\u0002':
                            firstFlag = c.v(parcel, header);
                            break;
                        case '\u0003':
                            secondFlag = c.v(parcel, header);
                            break;
                        case '\u0004':
                            fourthInt = c.y(parcel, header);
                            break;
                        case '\u0005':
                            fifthInt = c.y(parcel, header);
                            break;
                        default:
                            c.F(parcel, header);
                    }
                }

                c.k(parcel, end);
                return new RootTelemetryConfiguration(firstInt, firstFlag, secondFlag, fourthInt, fifthInt);
            }
            case 27: {
                int firstInt = 0;
                int end = c.I(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == '\u0001') {
                        firstInt = c.y(parcel, header);
                    } else {
                        c.F(parcel, header);
                    }
                }

                c.k(parcel, end);
                return new zzak(firstInt);
            }
            case 28:
                return new BinderWrapper(parcel);
            default: {
                Bundle bundle = null;
                Feature[] features = null;
                int thirdInt = 0;
                ConnectionTelemetryConfiguration configuration = null;
                int end = c.I(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    switch (fieldId) {
                        case '\u0001':
                            bundle = c.b(parcel, header);
                            break;
                        case '\u0002':
                            features = (Feature[]) c.i(parcel, header, Feature.CREATOR);
                            break;
                        case '\u0003':
                            thirdInt = c.y(parcel, header);
                            break;
                        case '\u0004':
                            configuration = (ConnectionTelemetryConfiguration) c.e(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                            break;
                        default:
                            c.F(parcel, header);
                    }
                }

                c.k(parcel, end);
                zzk connectionInfo = new zzk();
                connectionInfo.a = bundle;
                connectionInfo.b = features;
                connectionInfo.c = thirdInt;
                connectionInfo.d_2 = configuration;
                return connectionInfo;
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new PictureSelectionConfig[size];
            case 1:
                return new zaa[size];
            case 2:
                return new zag[size];
            case 3:
                return new zai[size];
            case 4:
                return new zak[size];
            case 5:
                return new UserInfoBean[size];
            case 6:
                return new LocalMedia[size];
            case 7:
                return new LocalMediaFolder[size];
            case 8:
                return new PlugInBean[size];
            case 9:
                return new StrategyBean[size];
            case 10:
                return new CrashDetailBean[size];
            case 11:
                return new ParcelableMMKV[size];
            case 12:
                return new ViewParams[size];
            case 13:
                return new AlbumWindowStyle[size];
            case 14:
                return new BottomNavBarStyle[size];
            case 15:
                return new PictureWindowAnimationStyle[size];
            case 16:
                return new SelectMainStyle[size];
            case 17:
                return new TitleBarStyle[size];
            case 18:
                return new Device[size];
            case 19:
                return new WebImage[size];
            case 20:
                return new ClientIdentity[size];
            case 21:
                return new TelemetryData[size];
            case 22:
                return new MethodInvocation[size];
            case 23:
                return new zat[size];
            case 24:
                return new zav[size];
            case 25:
                return new zax[size];
            case 26:
                return new RootTelemetryConfiguration[size];
            case 27:
                return new zzak[size];
            case 28:
                return new BinderWrapper[size];
            default:
                return new zzk[size];
        }
    }
}
