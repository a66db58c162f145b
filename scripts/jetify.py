#!/usr/bin/env python3
"""jetify.py CLASSES_DIR

A few served libraries (SmartRefreshLayout, Logger, ARouter) are still built against the old
android.support library, which the Android build's Jetifier rewrites to AndroidX when it packs
them. This does the same to the unzipped classes, for the support classes they use: each class
name in a class file's constant pool is pointed at its AndroidX home. Names that AndroidX itself
keeps under android.support (android.support.v4.os, the custom-tabs AIDL) exist in the folder
and are left alone."""
import os, re, struct, sys

MOVES = {
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/app/ActivityCompat': 'androidx/core/app/ActivityCompat',
    'android/support/v4/app/ActivityOptionsCompat': 'androidx/core/app/ActivityOptionsCompat',
    'android/support/v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
    'android/support/v4/app/FragmentManager': 'androidx/fragment/app/FragmentManager',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/NestedScrolling': 'androidx/core/view/NestedScrolling',
    'android/support/v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
}
PATTERN = re.compile('|'.join(re.escape(k) for k in sorted(MOVES, key=len, reverse=True)))
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def move(match):
    return MOVES[match.group(0)]


def jetify(path):
    data = open(path, 'rb').read()
    if b'android/support/' not in data:
        return False
    count = struct.unpack_from('>H', data, 8)[0]
    out, pos, i, changed = [data[:10]], 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack_from('>H', data, pos + 1)[0]
            text = data[pos + 3:pos + 3 + n].decode('utf-8', 'surrogateescape')
            new = PATTERN.sub(move, text)
            if new != text:
                changed = True
            raw = new.encode('utf-8', 'surrogateescape')
            out.append(bytes([1]) + struct.pack('>H', len(raw)) + raw)
            pos += 3 + n
        else:
            size = SIZES[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    if changed:
        out.append(data[pos:])
        open(path, 'wb').write(b''.join(out))
    return changed


n = 0
for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        if name.endswith('.class') and not root.startswith(os.path.join(sys.argv[1], 'android')) and jetify(os.path.join(root, name)):
            n += 1
print('jetify.py: %d classes pointed at AndroidX' % n)
