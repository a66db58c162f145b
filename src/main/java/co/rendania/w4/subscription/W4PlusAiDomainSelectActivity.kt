/*
 * Lists the visible W4PlusAiDomain values for one mode and lets the user pick one, storing the
 * pick in W4PlusAiFeaturePrefs under that mode key. initView reads the stored domain before
 * attaching the adapter, so the first bind already shows the right check mark. A row tap that
 * changes the choice writes prefs at once and redraws the list. There is no confirm step, and the
 * back button only closes the screen.
 */
package co.rendania.w4.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.rendania.module_translate.AppResources
import co.rendania.module_translate.databinding.ActivityW4plusAiDomainSelectBinding
import co.rendania.module_translate.databinding.ItemW4plusAiDomainBinding
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.service.subscription.W4PlusAiDomain
import com.rendania.upup.comm.service.subscription.W4PlusAiFeaturePrefs
import dagger.hilt.android.AndroidEntryPoint

/**
 * W4 专属领域选择页：
 * - 使用全局 prefs 记忆：默认领域与上次选择
 */
@AndroidEntryPoint
class W4PlusAiDomainSelectActivity : Hilt_W4PlusAiDomainSelectActivity<ActivityW4plusAiDomainSelectBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()

    /**
     * 由调用方传入 mode key，未传入时默认为 "simul"
     */
    private val modeKey: String by lazy {
        intent.getStringExtra(EXTRA_MODE_KEY) ?: "simul"
    }

    /**
     * Fixed when the activity is constructed; adapter positions index straight into this list, so
     * its size is the item count.
     */
    private val domains: List<W4PlusAiDomain> = W4PlusAiDomain.visibleValues()
    /**
     * A placeholder only, because initView replaces it with the stored domain before any row is
     * bound.
     */
    private var selected: W4PlusAiDomain = W4PlusAiDomain.GENERAL

    override fun ActivityW4plusAiDomainSelectBinding.initView() {
        // 初始化选中
        selected = W4PlusAiFeaturePrefs.getDomain(modeKey)

        rvW4PlusDomain.layoutManager = LinearLayoutManager(this@W4PlusAiDomainSelectActivity)
        rvW4PlusDomain.adapter = DomainAdapter()
    }

    override fun initListener() {
        mBinding.ivW4PlusDomainBack.clickDelay {
            finish()
        }
    }

    override fun initObserve() = Unit
    override fun initRequestData() = Unit

    inner class DomainAdapter : RecyclerView.Adapter<DomainVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DomainVH {
            val item = ItemW4plusAiDomainBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DomainVH(item)
        }

        override fun onBindViewHolder(holder: DomainVH, position: Int) {
            val domain = domains[position]
            holder.binding.tvW4PlusDomainName.setText(domain.titleRes)

            // A descRes of 0 means the domain has no description. The else branch matters because
            // a recycled holder may still have its description view visible from an earlier row.
            if (domain.descRes != 0) {
                holder.binding.tvW4PlusDomainDesc.visible()
                holder.binding.tvW4PlusDomainDesc.setText(domain.descRes)
            } else {
                holder.binding.tvW4PlusDomainDesc.gone()
            }

            // Both icons are set explicitly, so a reused holder never keeps a stale check mark.
            if (selected == domain) {
                holder.binding.ivW4PlusDomainCheck.setImageResource(AppResources.drawable.w4plus_domain_ic_checked)
            } else {
                holder.binding.ivW4PlusDomainCheck.setImageResource(AppResources.drawable.w4plus_domain_ic_unchecked)
            }

            // The listener is reset on every bind and captures this row's domain. Tapping the row
            // that is already selected neither writes prefs nor refreshes.
            holder.binding.root.clickDelay {
                if (selected != domain) {
                    selected = domain
                    // 记忆默认选中（全局偏好），下次打开显示为上次选中
                    W4PlusAiFeaturePrefs.setDomain(modeKey, domain)
                    // A full refresh redraws both the old and the new row. For example, moving
                    // from GENERAL to another domain unchecks one row and checks the other.
                    notifyDataSetChanged()
                }
            }
        }

        override fun getItemCount(): Int = domains.size
    }

    inner class DomainVH(
        val binding: ItemW4plusAiDomainBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val EXTRA_MODE_KEY = "extra_mode_key"
    }
}
